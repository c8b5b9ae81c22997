// Stand-in (Bukkit API).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	/**
	 * Returns the player field; Bukkit returns the damaged entity.
	 */
	public Entity getEntity() {
		return player;
	}
}
