// Stand-in (Bukkit API).
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public class Bukkit {
	static Server server;

	public static World getWorld(String name) {
		return server.worlds.get(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	public static void broadcastMessage(String message) {
		// Prints one tagged line rather than messaging each player.
		server.out.println("[broadcast] " + message);
	}

	public static ScoreboardManager getScoreboardManager() {
		return server.scoreboards;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}
}
