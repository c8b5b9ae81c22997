// Stand-in (Bukkit API).
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class AsyncPlayerChatEvent extends Event {
	public String format = "<%1$s> %2$s";

	/**
	 * No format check, unlike Bukkit.
	 */
	public void setFormat(String format) {
		this.format = format;
	}
}
