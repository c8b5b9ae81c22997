/*
 * Answers /lobby for senders with lobby.help: with no arguments it points to /lobby help, and with
 * the single argument help it sends a fixed block of usage instructions. Senders without the
 * permission, and any other arguments, get no reply from this code.
 */
package de.caldezo.commands;

import de.caldezo.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class lobby implements CommandExecutor{

	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender.hasPermission("lobby.help")) {
			if(cmd.getName().equalsIgnoreCase("lobby")) {
			
		if(args.length == 0) {
		sender.sendMessage(Main.Prefix + "§7Bitte nutze /lobby help für Hilfe!");
		
			}
			else if(args.length == 1 && args[0].equalsIgnoreCase("help")) {
				sender.sendMessage(Main.Prefix + "§7-------------§4Hilfe§7-------------");
				// The reload advice matches MasterListener, which reads Spawns.yml only once, when
				// it is constructed.
				sender.sendMessage(Main.Prefix + "§4WICHTIG!!! §8 Nach jedem gesetzen Spawn einmal den Server neuladen (§4/rl§8)");
				sender.sendMessage(Main.Prefix + "§8Nutze §4/setspawn §8um den Spawn zu definieren zu dem die Spieler teleportiert werden sollen!");
				sender.sendMessage(Main.Prefix + "§8Nutze §4/setgame1 /setgame2 setgame 3 /setgame4 §8um den Spawn eines Spielmoduses zu setzen.");
				sender.sendMessage(Main.Prefix + "§8Nutze §4/chatclear §8um den Chat zu leeren!");
				sender.sendMessage(Main.Prefix + "§8Dieses Plugin wurde von §4Nordlicht §8geschrieben.");
				sender.sendMessage(Main.Prefix + "§8Ich würde mich freuen wenn sie meinen Kanal abonnieren wenn es ihnen gefällt!");
				sender.sendMessage(Main.Prefix + "§8Kanal link : https://videos.example/kanal");
				sender.sendMessage(Main.Prefix + "§7-------------§4Hilfe§7-------------");
				}
			}	
		}
		// False is returned on every path, so Bukkit additionally sends the command's usage text.
		return false;	
		}	
}
