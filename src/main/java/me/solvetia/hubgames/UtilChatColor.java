package me.solvetia.hubgames;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;

public class UtilChatColor implements Listener {
	
	
	/**
	 * This method will convert any chat color codes which are specified as '&' to
	 * Bukkits '§' colour codes.
	 * A null input gives an empty string.
	 * Eg:
	 * player.sendMessage(UtilChatColor.colorizeString("&bHi &3World!"));
	 * @param string Input String
	 * @return Output String
	 */
	public static String colorizeString(String string) {
		// Config lookups return null for missing keys, so callers can pass getString results
		// straight in.
		if (string == null) {
			return "";
		}
		return ChatColor.translateAlternateColorCodes('&', string);
	}

}
