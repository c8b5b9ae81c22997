/*
 * Toggles whether the clicker sees other players by right-clicking a held item. A blaze rod hides
 * every online player from the clicker and is swapped for a stick; a stick shows them again and is
 * swapped back for a blaze rod. Any blaze rod or stick triggers this, whatever its display name.
 */
package de.caldezo.listener;

import de.caldezo.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HideListener implements Listener{
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();	
		
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) {
			if(e.getMaterial().equals(Material.BLAZE_ROD)) {
				
				
				p.sendMessage(Main.Prefix + "§7Die Spieler sind nun §cVersteckt§7!");
				
				ItemStack show = new ItemStack(Material.STICK);
				ItemMeta meta = show.getItemMeta();
				meta.setDisplayName("§6Spieler: §cAUS");
				show.setItemMeta(meta);
				p.getInventory().setItemInHand(show);
				for(Player all : Bukkit.getOnlinePlayers()) {
					p.hidePlayer(all);
				}
			}
			// getMaterial reads the item the event was created with, so after the swap above this
			// branch is not also taken during the same click.
			if(e.getMaterial().equals(Material.STICK)){
				
				
				p.sendMessage(Main.Prefix + "§7Die Spieler sind nun §aSichtbar§7!");
				
				ItemStack hide = new ItemStack(Material.BLAZE_ROD);
				ItemMeta meta = hide.getItemMeta();
				meta.setDisplayName("§6Spieler: §cAN");
				hide.setItemMeta(meta);
				p.getInventory().setItemInHand(hide);
				for(Player all : Bukkit.getOnlinePlayers()) {
					p.showPlayer(all);
					
				}
				return;
				}
			}
		}
	}
