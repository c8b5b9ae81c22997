// Stand-in (Bukkit API).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * A class here; Bukkit's Entity is an interface.
 */
public class Entity {
	protected Location location;

	public World getWorld() {
		return location.getWorld();
	}
}
