// Stand-in (Bukkit API).
package org.bukkit.event.entity;

public class EntityDamageByBlockEvent extends EntityDamageEvent {
}
