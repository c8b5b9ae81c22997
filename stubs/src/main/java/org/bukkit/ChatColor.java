// Stand-in (Bukkit API).
package org.bukkit;

public enum ChatColor {
	GRAY;

	@Override
	public String toString() {
		return "§7";
	}
}
