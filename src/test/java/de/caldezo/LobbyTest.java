/*
 * Runs the plugin end to end: before each test the spawn and config files are deleted and a fresh
 * Server loads the plugin from plugin.yml, which writes a default Config.yml. Tests feed console
 * lines such as join, chat, tp or reload and assert on the printed text, which run collects in one
 * buffer it clears first, so each check sees only its own batch.
 */
package de.caldezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Test;

/** Drives the plugin through the stand-in server, which loads it from plugin.yml. */
public class LobbyTest {
	
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final File config = new File("plugins/Lobby", "Config.yml");
	private final File spawns = new File("plugins/Lobby", "Spawns.yml");
	private Server server;
	
	@Before
	public void start() throws Exception {
		config.delete();
		spawns.delete();
		server = new Server(new PrintStream(bytes, true, "UTF-8"));
		server.load(getClass().getClassLoader());
	}
	
	/** Runs console lines and returns what the server printed for them. */
	private String run(String... lines) throws Exception {
		bytes.reset();
		for(String line : lines) {
			server.run(line);
		}
		return bytes.toString("UTF-8");
	}
	
	@Test
	public void lobbyHelp() throws Exception {
		// Steve joins in group Admin with lobby.help; Alex joins with neither.
		run("join Steve Admin lobby.help", "join Alex");
		assertTrue(run("chat Steve /lobby").endsWith("Bitte nutze /lobby help für Hilfe!\n[Steve] /lobby help\n"));
		assertTrue(run("chat Steve /lobby help").contains("§8Nutze §4/setspawn"));
		assertFalse(run("chat Alex /lobby help").contains("Hilfe"));
	}
	
	@Test
	public void chatclear() throws Exception {
		run("join Steve Admin lobby.clearchat", "join Alex");
		// A leading slash runs the command as the console, which is refused.
		assertTrue(run("/cc").startsWith("[CONSOLE] §8[§6Lobby§8] §cDu musst ein Spieler sein!"));
		String out = run("chat Steve /cc");
		// The output ends in a message, not the separator, so the split yields one piece per
		// broadcast plus one: 102 pieces mean 101 broadcast lines.
		assertEquals(101, out.split("\\[broadcast\\] ").length - 1);
		assertTrue(out.endsWith("§aDer Chat wurde von §eSteve §aGesäubert!\n"));
		assertTrue(run("chat Steve /cc x").contains("§c Nutze: §e /cc"));
		assertFalse(run("chat Alex /chatclear").contains("broadcast"));
	}
	
	@Test
	public void setspawnAndSetgame() throws Exception {
		// The first tp sets yaw 90 and pitch 0; the second gives no facing, so Server leaves both
		// at 0.
		run("join Steve Admin lobby.setspawn", "tp Steve world 10 70 -5 90 0", "chat Steve /setspawn", "tp Steve world 1 2 3", "chat Steve /setgame2", "reload");
		// A new player starts on the saved Spawn; info prints world, x, y, z, yaw and pitch.
		assertTrue(run("join Alex", "info Alex").contains("] world 10.0 70.0 -5.0 90.0 0.0 "));
		assertTrue(run("/setgame1").contains("Du musst ein Spieler sein!"));
		// Alex lacks lobby.setspawn, so Game2 keeps Steve's X of 1.0.
		run("tp Alex world 5 5 5", "chat Alex /setgame2");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(spawns);
		assertEquals("world 10.0 1.0", cfg.getString("Spawn.World") + " " + cfg.getString("Spawn.X") + " " + cfg.getString("Game2.X"));
	}
	
	@Test
	public void joinGivesItemTeamAndGroup() throws Exception {
		String out = run("join Steve Admin", "info Steve");
		assertTrue(out.contains("[Steve] §8[§6Lobby§8] §7Du bist als §4Admin §7anmgemeldet."));
		assertTrue(out.contains("[broadcast] §8» §7Willkommen"));
		// The prefix shown is that of the last scoreboard team listing the player.
		assertTrue(out.contains("BLAZE_ROD §6Spieler: §cAN prefix=§4Admin §8| §4 "));
		assertTrue(run("join Pia PremiumPlus", "info Pia").contains("prefix=§6Premi+ §8| §6 "));
		assertTrue(run("join Alex").contains("Du bist als §7Spieler"));
		assertTrue(run("join Steve Admin").contains("Du bist als §4Admin"));
	}
	
	@Test
	public void chatFormat() throws Exception {
		run("join Steve Admin");
		// A percent sign in the text would break String.format in Server if the text ended up in
		// the format instead of being passed as its argument.
		assertTrue(run("chat Steve 100% da").contains("[broadcast] §4Admin §8| §4Steve§8 : §7100% da\n"));
	}
	
	@Test
	public void hideAndShow() throws Exception {
		run("join Steve", "join Alex");
		// Hiding covers every online player, Steve included, and hidden is a sorted set, hence
		// Alex before Steve.
		assertTrue(run("rightclick Steve", "info Steve").contains("STICK §6Spieler: §cAUS prefix=§7 hidden=[Alex, Steve]"));
		assertTrue(run("rightclick Steve", "info Steve").contains("BLAZE_ROD §6Spieler: §cAN prefix=§7 hidden=[]"));
	}
	
	@Test
	public void quitIsSilent() throws Exception {
		run("join Alex");
		// Empty output means the quit message was set to null, as Server broadcasts only non-null
		// messages and does not report quits.
		assertEquals("", run("quit Alex"));
	}
	
	@Test
	public void buildingOnlyForCreativeBuilders() throws Exception {
		run("join Alex", "join Bob Builder lobby.builder");
		// Bob has lobby.builder but is still in survival, so his place is cancelled like Alex's
		// break.
		assertTrue(run("break Alex", "place Bob").endsWith("ab!\nBlockBreakEvent: cancelled\n[Bob] §8[§6Lobby§8] §7Bitte setze §4KEINE §7Blöcke §7!\nBlockPlaceEvent: cancelled\n"));
		assertEquals("BlockPlaceEvent: allowed\nBlockBreakEvent: allowed\n", run("gamemode Bob creative", "place Bob", "break Bob"));
		assertEquals("BlockPlaceEvent: allowed\n", run("tp Alex nether 0 64 0", "place Alex"));
	}
	
	@Test
	public void itemsClicksHungerAndDamage() throws Exception {
		run("join Alex", "join Bob Builder lobby.pickup lobby.click", "gamemode Bob creative");
		// Seven events, all cancelled; the trailing newline leaves a last piece, so the split
		// yields eight.
		assertEquals(8, run("pickup Alex", "drop Alex", "click Alex", "hunger Alex", "damage Alex fall", "damage Alex entity", "damage Alex block").split("cancelled").length);
		assertEquals("PlayerPickupItemEvent: allowed\nPlayerDropItemEvent: cancelled\n[sound Bob] CLICK\nInventoryClickEvent: allowed\n", run("pickup Bob", "drop Bob", "click Bob"));
		assertFalse(run("tp Alex nether 0 64 0", "hunger Alex", "damage Alex fall").contains("cancelled"));
	}
	
	@Test
	public void configSwitches() throws Exception {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(config);
		cfg.set("Lobby.Drop", true);
		cfg.set("Lobby.hunger", true);
		cfg.set("Lobby.Damage", true);
		cfg.save(config);
		// The edited switches take effect once reload recreates the listeners; with all three on,
		// nothing is cancelled.
		assertFalse(run("reload", "join Alex", "pickup Alex", "drop Alex", "hunger Alex", "damage Alex fall", "damage Alex entity").contains("cancelled"));
	}
	
	@Test
	public void pluginsAndHelpNeedLobbySee() throws Exception {
		run("join Alex", "join Steve Admin lobby.see");
		assertTrue(run("chat Alex /plugins").endsWith("Plugins an?\nPlayerCommandPreprocessEvent: cancelled\n"));
		assertTrue(run("chat Alex /?").endsWith("du brauchst!\nPlayerCommandPreprocessEvent: cancelled\n"));
		// With lobby.see both commands pass preprocessing, then dispatch finds no such command;
		// the split counts two such pairs.
		assertEquals(2, run("chat Steve /pl", "chat Steve /help").split("allowed\n\\[Steve\\] Unknown command").length - 1);
		// /helpop and /plot start like /help and /pl yet pass for Alex, so the block is not a
		// plain prefix match.
		assertEquals(3, run("chat Alex /home", "chat Alex /helpop", "chat Alex /plot").split("allowed\n\\[Alex\\] Unknown command").length - 1);
	}
}
