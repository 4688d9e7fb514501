package me.solvetia.hubgames;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class UtilSendMessage implements Listener {
	
	/**
	 * Sends a message to the given player, prefixed with Language.Prefix from Language.yml.
	 * '&' colour codes in the prefix and the message are translated.
	 * Eg:
	 * UtilSendMessage.sendMessageUtil(player, "Hello &4&oWorld&6!");
	 * @param player Receiving player
	 * @param message Message to send
	 */
	public static void sendMessageUtil(Player player, String message) {
		// Language.yml is reread on every call, so prefix edits apply without a reload.
		File file_language = new File (HubMain.instance.getDataFolder() + File.separator + "Language.yml"); //Get the Language.yml file
		FileConfiguration Language = YamlConfiguration.loadConfiguration (file_language); //Load the Language.yml file. Enables access to strings etc.
		String prefix = UtilChatColor.colorizeString(Language.getString("Language.Prefix"));
		 // A space always follows the prefix. A missing prefix becomes empty, leaving the message
		 // with one leading space.
		 player.sendMessage(prefix + " " + UtilChatColor.colorizeString(message));
	}

}
