// Stand-in (Bukkit API).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class InventoryClickEvent extends Event {
	/**
	 * Typed Player here; Bukkit returns HumanEntity.
	 */
	public Player getWhoClicked() {
		return player;
	}
}
