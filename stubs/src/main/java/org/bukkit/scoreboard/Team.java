// Stand-in (Bukkit API).
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Team {
	private String prefix = "";
	public final Set<String> entries = new HashSet<>();

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * Other teams keep the name; Bukkit removes it.
	 */
	public void addPlayer(Player player) {
		entries.add(player.getName());
	}
}
