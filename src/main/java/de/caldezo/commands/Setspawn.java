/*
 * Saves the sending player's world, position and facing into plugins/Lobby/Spawns.yml under one
 * key per command, and reports success or a write failure in chat.
 */
package de.caldezo.commands;

import de.caldezo.main.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Stores where the player stands under Spawn (/setspawn) or Game1 to Game4 (/setgame1 to 4).
 */
public class Setspawn implements CommandExecutor{
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// The console gets an error; a player without lobby.setspawn gets no reply and nothing is
		// saved.
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.Prefix + "§cDu musst ein Spieler sein!");
		}
		else if(sender.hasPermission("lobby.setspawn")) {
			Location loc = ((Player)sender).getLocation();
			// Example: /setgame3 gives the name setgame3, whose text from index 7 is 3, so the key
			// is Game3.
			String name = cmd.getName().equalsIgnoreCase("setspawn") ? "Spawn" : "Game" + cmd.getName().substring(7);
			
			File file = new File("plugins/Lobby", "Spawns.yml");
			// Loading the file first keeps the other saved points; only this key's six values
			// change.
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			cfg.set(name + ".World", loc.getWorld().getName());
			cfg.set(name + ".X", loc.getX());
			cfg.set(name + ".Y", loc.getY());
			cfg.set(name + ".Z", loc.getZ());
			cfg.set(name + ".Yaw", loc.getYaw());
			cfg.set(name + ".Pitch", loc.getPitch());
			try {
				cfg.save(file);
				sender.sendMessage(Main.Prefix + "§aDer Spawn §e" + name + " §awurde gesetzt!");
			} catch(IOException e) {
				sender.sendMessage(Main.Prefix + "§cSpawns.yml konnte nicht gespeichert werden!");
			}
		}
		// Returning true in every case keeps Bukkit from sending the command's usage line.
		return true;
	}
}
