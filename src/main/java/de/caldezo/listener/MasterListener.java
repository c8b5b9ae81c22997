/*
 * Enforces lobby rules and greets joining players. On join it sets the configured join message,
 * gives items, teleports the player to the stored spawn and puts them in a scoreboard team whose
 * prefix follows their permission group. Other handlers cancel block breaking and placing, item
 * pickup and drop, inventory clicks, hunger and damage in the world named world, with exemptions
 * through permission plus creative mode or through config flags. Both YAML files are read once at
 * construction, and command preprocessing blocks the plugin-list and help commands for players
 * lacking lobby.see.
 */
package de.caldezo.listener;

import de.caldezo.main.Main;
import de.caldezo.utils.Utils;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class MasterListener implements Listener {
	
	/**
	 * Config.yml supplies Join.Message, the Lobby.Chat.Prefix keys and the Lobby.Drop,
	 * Lobby.hunger, Lobby.Damage and Lobby.BlockDamage flags. It is not reread while this instance
	 * lives.
	 */
	File file = new File("plugins/Lobby", "Config.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	/**
	 * Spawns.yml holds Spawn.World, X, Y, Z, Yaw and Pitch. A spawn written to it after
	 * construction only takes effect once a new listener is built, as the lobby help text advises.
	 */
	File spawnFile = new File("plugins/Lobby", "Spawns.yml");
	FileConfiguration spawnCfg = YamlConfiguration.loadConfiguration(spawnFile);

	
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		Player p = e.getPlayer();
		
		//JoinMessage
		String joinMessage = cfg.getString("Join.Message");
		// A missing key gives null, and a null join message makes Bukkit broadcast nothing.
		e.setJoinMessage(joinMessage);
		
		//Items
		Utils.setJoinItems(p);
		
		//Location
		try {
			// Missing numbers read as 0.0. Any exception in this block is swallowed, and the
			// player then stays where they joined.
			String world = spawnCfg.getString("Spawn.World");
			double x = spawnCfg.getDouble("Spawn.X");
			double y = spawnCfg.getDouble("Spawn.Y");
			double z = spawnCfg.getDouble("Spawn.Z");
			double yaw = spawnCfg.getDouble("Spawn.Yaw");
			double pitch = spawnCfg.getDouble("Spawn.Pitch");
			
			Location loc = new Location(Bukkit.getWorld(world), x, y, z);
			// Location stores pitch and yaw as floats, so the stored doubles are narrowed.
			loc.setPitch((float)pitch);
			loc.setYaw((float)yaw);
			p.teleport(loc);
			
		} catch(Exception ignored) {}
		
		//Prefixes
		
		String AdminPrefix = cfg.getString("Lobby.Chat.Prefix.Admin");
		String SrModPrefix = cfg.getString("Lobby.Chat.Prefix.SrMod");
		String ModPrefix = cfg.getString("Lobby.Chat.Prefix.Mod");
		String DevPrefix = cfg.getString("Lobby.Chat.Prefix.Dev");
		String SupportPrefix = cfg.getString("Lobby.Chat.Prefix.Support");
		String BuilderPrefix = cfg.getString("Lobby.Chat.Prefix.Builder");
		String YoutuberPrefix = cfg.getString("Lobby.Chat.Prefix.Youtuber");
		String PremiplusPrefix = cfg.getString("Lobby.Chat.Prefix.Premi+");
		String PremiPrefix = cfg.getString("Lobby.Chat.Prefix.Premi");
		String SpielerPrefix = cfg.getString("Lobby.Chat.Prefix.Spieler");
		
		
		
		// Groups are tested in the same order as in Chatlistener, so the team prefix and the chat
		// prefix agree; the first matching group wins.
		if(PermissionsEx.getUser(p).inGroup("Admin")) {
			setPrefix(e.getPlayer(), AdminPrefix);
			p.sendMessage(Main.Prefix + ChatColor.GRAY +  "Du bist als §4Admin §7anmgemeldet.");
		}
		else if(PermissionsEx.getUser(p).inGroup("Sr.Mod")) {
			setPrefix(e.getPlayer(), SrModPrefix);
			p.sendMessage(Main.Prefix + ChatColor.GRAY + "Du bist als §cSr.Mod §7anmgemeldet.");
		}
		else if(PermissionsEx.getUser(p).inGroup("Mod")) {
			setPrefix(e.getPlayer(), ModPrefix);
			p.sendMessage(Main.Prefix + ChatColor.GRAY + "Du bist als §cMod §7anmgemeldet.");
		}
		else if(PermissionsEx.getUser(p).inGroup("Dev")) {
			setPrefix(e.getPlayer(), DevPrefix);
			p.sendMessage(Main.Prefix + ChatColor.GRAY + "Du bist als §1Dev §7anmgemeldet.");
		}
		else if(PermissionsEx.getUser(p).inGroup("Support")) {
			setPrefix(e.getPlayer(), SupportPrefix);
			p.sendMessage(Main.Prefix + ChatColor.GRAY + "Du bist als §bSupport §7anmgemeldet.");
		}
		else if(PermissionsEx.getUser(p).inGroup("Builder")) {
			setPrefix(e.getPlayer(), BuilderPrefix);
			p.sendMessage(Main.Prefix + ChatColor.GRAY + "Du bist als §2Builder §7anmgemeldet.");
		}
		else if(PermissionsEx.getUser(p).inGroup("Youtuber")) {
			setPrefix(e.getPlayer(), YoutuberPrefix);
			p.sendMessage(Main.Prefix + ChatColor.GRAY + "Du bist als §5YouTuber §7anmgemeldet.");
		}
		else if(PermissionsEx.getUser(p).inGroup("PremiumPlus")) {
			setPrefix(e.getPlayer(), PremiplusPrefix);
			p.sendMessage(Main.Prefix + ChatColor.GRAY + "Du bist als §6Premium+ §7Spieler §7anmgemeldet.");
		}
		else if(PermissionsEx.getUser(p).inGroup("Premium")) {
			setPrefix(e.getPlayer(), PremiPrefix);
			p.sendMessage(Main.Prefix + ChatColor.GRAY + "Du bist als §6Premium §7Spieler §7anmgemeldet.");
		}
		else {
			setPrefix(e.getPlayer(), SpielerPrefix);
			p.sendMessage(Main.Prefix + ChatColor.GRAY + "Du bist als §7Spieler §7anmgemeldet.");
		}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		// A null quit message suppresses the leave broadcast.
		e.setQuitMessage(null);
		
	}
	
	/**
	 * LOWEST runs before the other priorities, so handlers at higher priority in other plugins can
	 * still override this outcome. Only the world named world, matched case-insensitively, is
	 * guarded; elsewhere the event is left as it is.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onBlockBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if(e.getPlayer().getWorld().getName().equalsIgnoreCase("world")) {
		// Breaking needs both lobby.builder and creative mode; for example, a builder in survival
		// mode is still blocked.
		if(p.hasPermission("lobby.builder")  && p.getGameMode() == GameMode.CREATIVE) {
			e.setCancelled(false);
		}
		else {
			e.setCancelled(true);
			p.sendMessage(Main.Prefix + "§7Bitte baue §4KEINE §7Blöcke §7ab!");
			}
		}
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onBlockPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		if(e.getPlayer().getWorld().getName().equalsIgnoreCase("world")) {

		if(p.hasPermission("lobby.builder") && p.getGameMode() == GameMode.CREATIVE) {
			e.setCancelled(false);
		}
		else {
			e.setCancelled(true);
			p.sendMessage(Main.Prefix + "§7Bitte setze §4KEINE §7Blöcke §7!");
		}
		}
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onItemPickUp(PlayerPickupItemEvent e) {
		Player p = e.getPlayer();
		String Drop = cfg.getString("Lobby.Drop");
		// Only the value false, in any case, restricts pickup; any other value lets everyone pick
		// up everywhere. Under the restriction, only creative players holding lobby.pickup may
		// pick up items in world.
		if(Drop.equalsIgnoreCase("false")) {
		if(e.getPlayer().getWorld().getName().equalsIgnoreCase("world")) {

		if(p.hasPermission("lobby.pickup") && p.getGameMode() == GameMode.CREATIVE) {
			e.setCancelled(false);
		}
		else {
			e.setCancelled(true);
			}
		}
		}
		else {
			e.setCancelled(false);
		}
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onItemDrop(PlayerDropItemEvent e) {
		String Drop = cfg.getString("Lobby.Drop");
		// Unlike pickup, dropping has no permission exemption: with Lobby.Drop set to false,
		// nobody may drop items in world.
		if(Drop.equalsIgnoreCase("false")) {
		if(e.getPlayer().getWorld().getName().equalsIgnoreCase("world")) {
			e.setCancelled(true);
		}
		else {
			e.setCancelled(false);
		}
		}
		else {
			e.setCancelled(false);
		}
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onClick(InventoryClickEvent e) {
		Player p = (Player)e.getWhoClicked();
		Location loc = p.getLocation();

		if(p.getWorld().getName().equalsIgnoreCase("world")) {

		// Creative players with lobby.click may move items and hear a click sound at their
		// location; everyone else in world has the click cancelled.
		if(p.hasPermission("lobby.click") && p.getGameMode() == GameMode.CREATIVE) {
			p.playSound(loc, Sound.CLICK, 1.0F, 1.0F);
		}
		else {
			e.setCancelled(true);
		}
		}
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onFood(FoodLevelChangeEvent e) {
		// This key is the lowercase Lobby.hunger, unlike the other flags.
		String Hunger = cfg.getString("Lobby.hunger");
		if(Hunger.equalsIgnoreCase("false")) {
			if(e.getEntity().getWorld().getName().equalsIgnoreCase("world")) {
				e.setCancelled(true);
				}
			else {
				e.setCancelled(false);
				}
			}
			else {
				e.setCancelled(false);	
			}
	}
	
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onDamage(EntityDamageByEntityEvent e) {
		// onDamagenormal also checks Lobby.Damage for this same event at the same priority, so
		// both handlers reach the same result.
		String Damage = cfg.getString("Lobby.Damage");
		if(Damage.equalsIgnoreCase("false")) {
			if(e.getEntity().getWorld().getName().equalsIgnoreCase("world")) {
				e.setCancelled(true);
				}
			else {
				e.setCancelled(false);
				}
			}
			else {
				e.setCancelled(false);	
			}
	}
	
	
	@EventHandler(priority = EventPriority.LOW)
	public void onBlockDamage(EntityDamageByBlockEvent e) {
		String BlockDamage = cfg.getString("Lobby.BlockDamage");
		// Example: with Lobby.Damage false and Lobby.BlockDamage true, a cactus hit in world is
		// first cancelled by onDamagenormal and then uncancelled here.
		if(BlockDamage.equalsIgnoreCase("false")) {
			if(e.getEntity().getWorld().getName().equalsIgnoreCase("world")) {
				e.setCancelled(true);
				}
			else {
				e.setCancelled(false);
				}
			}
			else {
				e.setCancelled(false);	
			}
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	public void onDamagenormal(EntityDamageEvent e) {
		// The entity and block damage events above are subclasses of EntityDamageEvent, so they
		// also reach this handler and pass through the Lobby.Damage check. onBlockDamage runs
		// after it (LOW), so Lobby.BlockDamage decides block damage.
		String Damage = cfg.getString("Lobby.Damage");
		// Damage with no entity or block source, such as falling, is decided by this handler
		// alone.
		if(Damage.equalsIgnoreCase("false")) {
			if(e.getEntity().getWorld().getName().equalsIgnoreCase("world")) {
				e.setCancelled(true);
				
				}
			else {
				e.setCancelled(false);
				}
			}
			else {
				e.setCancelled(false);	
			}
	}
	
	/**
	 * Each player gets a team on the main scoreboard named after them. An existing team is reused
	 * when the player rejoins, so only its prefix is replaced.
	 */
	public void setPrefix(Player p,String prefix) {
		 Scoreboard s = Bukkit.getScoreboardManager().getMainScoreboard();
		 Team t = s.getTeam(p.getName());
		 if(t == null) {
			 t = s.registerNewTeam(p.getName());
		 }
		 t.setPrefix(prefix);
		 t.addPlayer(p);
		}
	
	@EventHandler
	public void onPluginsCommand(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		// Only the command word is compared, so other commands that begin with /pl go through.
		String cmd = e.getMessage().split(" ")[0];
		// lobby.see lets a player use these commands; everyone else gets a refusal message instead
		// of the plugin list.
		if(cmd.equals("/pl") || cmd.equals("/plugin") || cmd.equals("/plugins")) {
			if(p.hasPermission("lobby.see")) {
				e.setCancelled(false);	
			}
			else {
				e.setCancelled(true);
				p.sendMessage(Main.Prefix + "§7Was gehen dich §4UNSERE §7Plugins an?");
			}
		}
	}
	
	@EventHandler
	public void onHelpCommand(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		String cmd = e.getMessage().split(" ")[0];
		// The same lobby.see permission also unlocks /help and /?. Each of the two handlers
		// inspects every command on its own.
		if(cmd.equals("/help") || cmd.equals("/?")) {
			if(p.hasPermission("lobby.see")) {
				e.setCancelled(false);	
			}
			else {
				e.setCancelled(true);
				p.sendMessage(Main.Prefix + "§7Es giebt §4keine §7Befehle die du brauchst!");
			}
		}
	}
}
