// Stand-in game server: loads plugins/*.jar, runs console lines (README).
package org.bukkit;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Server {
	final PrintStream out;
	final Map<String, World> worlds = new HashMap<>();
	final Map<String, Player> players = new LinkedHashMap<>();
	final ScoreboardManager scoreboards = new ScoreboardManager();
	final PluginManager pluginManager;
	private final Map<String, Command> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			out.println("[CONSOLE] " + message);
		}

		public boolean hasPermission(String permission) {
			// True for every permission, while Bukkit's console lacks permissions whose default is
			// false.
			return true;
		}
	};

	public Server(PrintStream out) {
		this.out = out;
		pluginManager = new PluginManager(out);
		world("world");
		Bukkit.server = this;
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	/** Loads the plugin whose plugin.yml the loader holds. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
		plugin.dataFolder = new File("plugins", (String) yml.get("name"));
		for(Map.Entry<String, Map<String, Object>> c : ((Map<String, Map<String, Object>>) yml.get("commands")).entrySet()) {
			Command command = new Command(c.getKey(), (String) c.getValue().get("usage"));
			plugin.commands.put(c.getKey(), command);
			commands.put(c.getKey(), command);
			for(String alias : (List<String>) c.getValue().getOrDefault("aliases", new ArrayList<>())) {
				commands.put(alias, command);
			}
		}
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void run(String line) {
		String[] a = line.trim().split(" +");
		Player p = a.length > 1 ? players.get(a[1]) : null;
		if(a[0].isEmpty() || a[0].startsWith("#")) {
			return;
		}
		if(a[0].startsWith("/")) {
			dispatch(console, line.trim().substring(1));
			return;
		}
		switch(a[0]) {
		case "join":
			p = new Player(a[1], new Location(world("world"), 0, 64, 0), out);
			p.permissions.addAll(Arrays.asList(a).subList(Math.min(3, a.length), a.length));
			PermissionsEx.users.put(a[1], new PermissionUser(a.length > 2 ? a[2] : null));
			players.put(a[1], p);
			PlayerJoinEvent join = new PlayerJoinEvent();
			join.message = "§e" + a[1] + " joined the game";
			call(p, join);
			broadcast(join.message);
			break;
		case "quit":
			PlayerQuitEvent quit = new PlayerQuitEvent();
			quit.message = "§e" + a[1] + " left the game";
			call(p, quit);
			players.remove(a[1]);
			broadcast(quit.message);
			break;
		case "chat":
			String text = line.trim().split(" +", 3)[2];
			if(text.startsWith("/")) {
				if(!report(p, new PlayerCommandPreprocessEvent(text))) {
					dispatch(p, text.substring(1));
				}
				break;
			}
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent();
			if(!report(p, chat)) {
				broadcast(String.format(chat.format, a[1], text));
			}
			break;
		case "gamemode":
			p.gameMode = GameMode.valueOf(a[2].toUpperCase());
			break;
		case "tp":
			Location to = new Location(world(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(a[5]));
			if(a.length > 7) {
				to.setYaw(Float.parseFloat(a[6]));
				to.setPitch(Float.parseFloat(a[7]));
			}
			p.teleport(to);
			break;
		case "rightclick":
			ItemStack hand = p.getInventory().getItemInHand();
			report(p, new PlayerInteractEvent(Action.RIGHT_CLICK_AIR, hand == null ? Material.AIR : hand.getType()));
			break;
		case "break": report(p, new BlockBreakEvent()); break;
		case "place": report(p, new BlockPlaceEvent()); break;
		case "pickup": report(p, new PlayerPickupItemEvent()); break;
		case "drop": report(p, new PlayerDropItemEvent()); break;
		case "click": report(p, new InventoryClickEvent()); break;
		case "hunger": report(p, new FoodLevelChangeEvent()); break;
		case "damage":
			report(p, a[2].equals("entity") ? new EntityDamageByEntityEvent() : a[2].equals("block") ? new EntityDamageByBlockEvent() : new EntityDamageEvent());
			break;
		case "info":
			Location at = p.getLocation();
			ItemStack item = p.getInventory().getItemInHand();
			String prefix = null;
			for(Team team : scoreboards.getMainScoreboard().teams.values()) {
				prefix = team.entries.contains(a[1]) ? team.getPrefix() : prefix;
			}
			out.println("[info " + a[1] + "] " + at.getWorld().getName() + " " + at.getX() + " " + at.getY() + " " + at.getZ() + " " + at.getYaw() + " " + at.getPitch()
					+ " " + p.gameMode + " " + (item == null ? "AIR" : item.getType() + " " + item.getItemMeta().getDisplayName()) + " prefix=" + prefix + " hidden=" + p.hidden);
			break;
		case "reload":
			// Unlike a Bukkit reload, which disables plugins and builds new instances, this only
			// drops the registered handlers and calls onEnable again on the same plugin objects.
			pluginManager.clear();
			for(JavaPlugin plugin : plugins) {
				plugin.onEnable();
			}
			break;
		default:
			out.println("Unknown console line: " + line);
		}
	}

	private void call(Player p, Event e) {
		e.player = p;
		pluginManager.callEvent(e);
	}

	private boolean report(Player p, Event e) {
		call(p, e);
		out.println(e.getClass().getSimpleName() + ": " + (e.cancelled ? "cancelled" : "allowed"));
		return e.cancelled;
	}

	private void broadcast(String message) {
		if(message != null) {
			Bukkit.broadcastMessage(message);
		}
	}

	private void dispatch(CommandSender sender, String line) {
		String[] a = line.split(" +");
		Command c = commands.get(a[0].toLowerCase());
		if(c == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else if(!c.executor.onCommand(sender, c, a[0], Arrays.copyOfRange(a, 1, a.length)) && c.usage != null) {
			sender.sendMessage(c.usage.replace("<command>", a[0]));
		}
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		Server server = new Server(out);
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for(File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.run(line);
			} catch(RuntimeException e) {
				out.println("Error: " + e);
			}
		}
	}
}
