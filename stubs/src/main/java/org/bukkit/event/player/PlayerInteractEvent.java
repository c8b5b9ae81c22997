// Stand-in (Bukkit API).
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends Event {
	private final Action action;
	private final Material material;

	public PlayerInteractEvent(Action action, Material material) {
		this.action = action;
		this.material = material;
	}

	public Action getAction() {
		return action;
	}

	/**
	 * May be null; Bukkit gives AIR for empty hands.
	 */
	public Material getMaterial() {
		return material;
	}
}
