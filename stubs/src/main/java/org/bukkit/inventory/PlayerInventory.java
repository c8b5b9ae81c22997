// Stand-in (Bukkit API).
package org.bukkit.inventory;

public class PlayerInventory {
	private ItemStack hand;

	/**
	 * Empties only the held slot.
	 */
	public void clear() {
		hand = null;
	}

	public ItemStack getItemInHand() {
		return hand;
	}

	public void setItemInHand(ItemStack item) {
		hand = item;
	}
}
