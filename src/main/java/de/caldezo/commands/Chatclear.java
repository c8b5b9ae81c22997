/*
 * Clears chat for everyone on the chat-clear command: a player holding lobby.clearchat who passes
 * no arguments triggers 100 blank broadcasts, then a notice naming who cleared it.
 */
package de.caldezo.commands;

import de.caldezo.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Chatclear implements CommandExecutor{
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.Prefix + "§cDu musst ein Spieler sein!");
		}
		else if(args.length == 0){
			// A player without the permission gets no reply, but true is still returned, so no
			// usage text appears either.
			if(sender.hasPermission("lobby.clearchat")) {
				for(int i = 0; i < 100; i++) {
					Bukkit.broadcastMessage("");
				}
				Bukkit.broadcastMessage(Main.Prefix + "§aDer Chat wurde von §e" + sender.getName() + " §aGesäubert!");
				return true;
			}
		}else {
			sender.sendMessage(Main.Prefix + "§c Nutze: §e /cc");
		}		
		return true;
	}
}
