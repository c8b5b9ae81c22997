// Stand-in (Bukkit API).
package org.bukkit.event;

import org.bukkit.entity.Player;

/**
 * Bukkit's Event holds neither a player nor cancel state.
 */
public class Event {
	public Player player;
	public boolean cancelled;

	public Player getPlayer() {
		return player;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
