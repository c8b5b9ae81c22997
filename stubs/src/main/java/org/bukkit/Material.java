// Stand-in (Bukkit API).
package org.bukkit;

public enum Material {
	AIR, BLAZE_ROD, STICK
}
