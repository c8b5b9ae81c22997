// Stand-in (Bukkit API).
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerQuitEvent extends Event {
	/**
	 * Starts null, unlike Bukkit's default quit text.
	 */
	public String message;

	public void setQuitMessage(String message) {
		this.message = message;
	}
}
