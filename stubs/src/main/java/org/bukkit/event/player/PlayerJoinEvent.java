// Stand-in (Bukkit API).
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerJoinEvent extends Event {
	/**
	 * Starts null, unlike Bukkit's default join text.
	 */
	public String message;

	public void setJoinMessage(String message) {
		this.message = message;
	}
}
