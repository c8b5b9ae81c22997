// Stand-in (Bukkit API).
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final PrintStream out;
	public final Set<String> permissions = new HashSet<>();
	public final Set<String> hidden = new TreeSet<>();
	public GameMode gameMode = GameMode.SURVIVAL;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Location location, PrintStream out) {
		this.name = name;
		this.location = location;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		// Only permissions given on the join line count; Bukkit also grants operators and default
		// permissions.
		return permissions.contains(permission);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		if(location.getWorld() == null) {
			throw new IllegalArgumentException("No world");
		}
		this.location = location;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void hidePlayer(Player player) {
		hidden.add(player.getName());
	}

	public void showPlayer(Player player) {
		hidden.remove(player.getName());
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Ignores location, volume and pitch; only prints the sound name.
		out.println("[sound " + name + "] " + sound);
	}
}
