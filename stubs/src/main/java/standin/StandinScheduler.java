/* Stand-in server side (not the real server): written for this project from the plugin's calls. */
package standin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Runs tasks on the server's ticks. A task scheduled with delay d runs in the
 * tick after d more ticks have passed (delay 0 runs in the next tick); a repeating one then every
 * period ticks.
 */
public class StandinScheduler implements BukkitScheduler {
	private final StandinServer server;
	private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private long currentTick;
	private int nextId = 1;

	StandinScheduler(StandinServer server) {
		this.server = server;
	}

	final class Task implements BukkitTask {
		private final int id;
		private final Plugin plugin;
		private final Runnable runnable;
		private final long period;
		private long nextRun;

		Task(Plugin plugin, Runnable runnable, long delay, long period) {
			this.id = nextId++;
			this.plugin = plugin;
			this.runnable = runnable;
			this.period = period;
			this.nextRun = currentTick + Math.max(delay, 0);
		}

		public int getTaskId() {
			return id;
		}
	}

	private Task add(Plugin plugin, Runnable runnable, long delay, long period) {
		if (!plugin.isEnabled()) {
			throw new IllegalStateException("Plugin attempted to register task while disabled");
		}
		Task task = new Task(plugin, runnable, delay, period);
		tasks.put(task.id, task);
		return task;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return add(plugin, task, delay, -1).id;
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return add(plugin, task, delay, Math.max(period, 1)).id;
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return add(plugin, task, delay, -1);
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		return add(plugin, task, delay, Math.max(period, 1));
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	public void cancelTasks(Plugin plugin) {
		for (Iterator<Task> it = tasks.values().iterator(); it.hasNext();) {
			if (it.next().plugin == plugin) {
				it.remove();
			}
		}
	}

	/** The number of tasks still scheduled for plugin. */
	int pending(Plugin plugin) {
		int n = 0;
		for (Task t : tasks.values()) {
			n += t.plugin == plugin ? 1 : 0;
		}
		return n;
	}

	/** Runs one tick: every task due, in the order scheduled. */
	void tick() {
		currentTick++;
		List<Task> due = new ArrayList<Task>();
		for (Task t : tasks.values()) {
			if (t.nextRun <= currentTick) {
				due.add(t);
			}
		}
		for (Task t : due) {
			if (!tasks.containsKey(t.id)) {
				continue;
			}
			if (t.period > 0) {
				t.nextRun = currentTick + t.period;
			} else {
				tasks.remove(t.id);
			}
			try {
				t.runnable.run();
			} catch (RuntimeException e) {
				server.error("Task " + t.id + " of " + t.plugin.getName() + " generated an exception", e);
			}
		}
	}
}
