package de.caldezo.utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Utils {
	
	/**
	 * Clears the inventory and puts the item that HideListener toggles into the slot the player holds.
	 */
	public static void setJoinItems(Player p) {
		p.getInventory().clear();
		
		ItemStack hide = new ItemStack(Material.BLAZE_ROD);
		ItemMeta meta = hide.getItemMeta();
		meta.setDisplayName("§6Spieler: §cAN");
		hide.setItemMeta(meta);
		p.getInventory().setItemInHand(hide);
	}
}
