// Stand-in (Bukkit API).
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerPickupItemEvent extends Event {
}
