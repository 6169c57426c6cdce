// Stand-in (stubs/) for Bukkit's scheduler: tasks run on the server's ticks, 20 to a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Runs only when ticked; a task scheduled during a tick first runs on a later one.
 */
public class BukkitScheduler {

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private int lastId;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		Task t = new Task(++lastId, plugin, task, currentTick + Math.max(delay, 1), period);
		tasks.add(t);
		return t.id;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	public void cancelTasks(Plugin plugin) {
		for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
			if (it.next().plugin == plugin) {
				it.remove();
			}
		}
	}

	/**
	 * One server tick: the tasks that are due run, a task that throws is reported.
	 */
	public void tick() {
		currentTick++;
		for (Task t : new ArrayList<>(tasks)) {
			if (tasks.contains(t) && t.next <= currentTick) {
				// A period of 0 runs once here; Bukkit repeats it every tick.
				if (t.period > 0) {
					t.next += t.period;
				} else {
					tasks.remove(t);
				}
				try {
					t.runnable.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static class Task {

		final int id;
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long next;

		Task(int id, Plugin plugin, Runnable runnable, long next, long period) {
			this.id = id;
			this.plugin = plugin;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}
}
