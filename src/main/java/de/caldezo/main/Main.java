/*
 * Enables the plugin: makes sure a default Config.yml exists, binds the lobby, chatclear, setspawn
 * and setgame1 to setgame4 commands to their executors, and registers the three listeners with the
 * plugin manager.
 */
package de.caldezo.main;

import de.caldezo.commands.Chatclear;
import de.caldezo.commands.Setspawn;
import de.caldezo.commands.lobby;
import de.caldezo.listener.Chatlistener;
import de.caldezo.listener.HideListener;
import de.caldezo.listener.MasterListener;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Static so commands can prefix their replies without a plugin reference, as Setspawn does.
	 */
	public static String Prefix = "§8[§6Lobby§8] ";
	
	@Override
	public void onEnable() {
		// The listeners read Config.yml when they are created, so the default is written first.
		if(!new File(getDataFolder(), "Config.yml").exists()) {
			saveResource("Config.yml", false);
		}
		
		getCommand("lobby").setExecutor(new lobby());
		getCommand("chatclear").setExecutor(new Chatclear());
		// One Setspawn serves all five spawn commands; it tells them apart by the command name.
		Setspawn setspawn = new Setspawn();
		getCommand("setspawn").setExecutor(setspawn);
		for(int i = 1; i <= 4; i++) {
			getCommand("setgame" + i).setExecutor(setspawn);
		}
		
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new MasterListener(), this);
		pm.registerEvents(new Chatlistener(), this);
		pm.registerEvents(new HideListener(), this);
	}
}
