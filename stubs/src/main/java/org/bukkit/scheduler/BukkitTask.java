/* Stand-in of the Bukkit server API, written for this project from the plugin's calls: not the real Bukkit. */
package org.bukkit.scheduler;

public interface BukkitTask {
	int getTaskId();
}
