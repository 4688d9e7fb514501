/* Stand-in of the Bukkit server API, written for this project from the plugin's calls: not the real Bukkit. */
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	UUID getUniqueId();
}
