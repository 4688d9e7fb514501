/* Stand-in of the Bukkit server API, written for this project from the plugin's calls: not the real Bukkit. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * A task that can cancel itself: run it with runTaskTimer, and cancel() from its run ends it.
 */
public abstract class BukkitRunnable implements Runnable {
	private int taskId = -1;

	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		BukkitTask task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
		taskId = task.getTaskId();
		return task;
	}

	public void cancel() {
		Bukkit.getScheduler().cancelTask(taskId);
	}
}
