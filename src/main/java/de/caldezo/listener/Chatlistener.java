/*
 * Sets the chat format of each message from the sender's permission group. Prefixes come from
 * Config.yml, which is loaded once when the listener is created, so later edits to the file are
 * not seen by this instance. On each chat event the groups are tested in a fixed order, and the
 * first match picks the prefix placed before the player's name.
 */
package de.caldezo.listener;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Chatlistener implements Listener{
	
	File file = new File("plugins/Lobby", "Config.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
		// Group names and config keys differ for three ranks: Sr.Mod reads SrMod, PremiumPlus
		// reads Premi+ and Premium reads Premi.
		String AdminPrefix = cfg.getString("Lobby.Chat.Prefix.Admin");
		String SrModPrefix = cfg.getString("Lobby.Chat.Prefix.SrMod");
		String ModPrefix = cfg.getString("Lobby.Chat.Prefix.Mod");
		String DevPrefix = cfg.getString("Lobby.Chat.Prefix.Dev");
		String SupportPrefix = cfg.getString("Lobby.Chat.Prefix.Support");
		String BuilderPrefix = cfg.getString("Lobby.Chat.Prefix.Builder");
		String YoutuberPrefix = cfg.getString("Lobby.Chat.Prefix.Youtuber");
		String PremiplusPrefix = cfg.getString("Lobby.Chat.Prefix.Premi+");
		String PremiPrefix = cfg.getString("Lobby.Chat.Prefix.Premi");
		String SpielerPrefix = cfg.getString("Lobby.Chat.Prefix.Spieler");
		
		// The message is inserted through the %2$s placeholder so that '%' in chat cannot break the format
		 if(PermissionsEx.getUser(p).inGroup("Admin")) {
			// Admin is tested first, so a user in both Admin and Mod gets the Admin prefix;
			// MasterListener uses the same order for the team prefix.
			e.setFormat(AdminPrefix + p.getName() + "§8 : §7" + "%2$s");
		}
		 else if(PermissionsEx.getUser(p).inGroup("Sr.Mod")){
				e.setFormat(SrModPrefix + p.getName() + "§8 : §7" + "%2$s");	 
		}
		 else if(PermissionsEx.getUser(p).inGroup("Mod")){
				e.setFormat(ModPrefix + p.getName() + "§8 : §7" + "%2$s");	 
		}
		 else if(PermissionsEx.getUser(p).inGroup("Dev")){
				e.setFormat(DevPrefix + p.getName() + "§8 : §7" + "%2$s");	 
		}
		 else if(PermissionsEx.getUser(p).inGroup("Support")){
				e.setFormat(SupportPrefix + p.getName() + "§8 : §7" + "%2$s");	 
		}
		 else if(PermissionsEx.getUser(p).inGroup("Builder")){
				e.setFormat(BuilderPrefix + p.getName() + "§8 : §7" + "%2$s");	 
		}
		 else if(PermissionsEx.getUser(p).inGroup("Youtuber")){
				// Youtuber and both Premium ranks put an extra space after the separator; the
				// staff ranks above do not.
				e.setFormat(YoutuberPrefix + p.getName() + "§8 : §7 " + "%2$s");	 
		}
		 else if(PermissionsEx.getUser(p).inGroup("PremiumPlus")){
				e.setFormat(PremiplusPrefix + p.getName() + "§8 : §7 " + "%2$s");	 
		}
		 else if(PermissionsEx.getUser(p).inGroup("Premium")){
				e.setFormat(PremiPrefix + p.getName() + "§8 : §7 " + "%2$s");	 
		}
		 else {
			// Players in none of the listed groups get the Spieler prefix, and their message
			// follows a plain colon and §8 instead of the §8 : §7 pair.
			e.setFormat(SpielerPrefix + p.getName() + " : §8" + "%2$s");
		}
	}
		
}
