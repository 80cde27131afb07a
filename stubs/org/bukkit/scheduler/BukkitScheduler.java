/* Stand-in for the Bukkit server API, not the real server: only what the plug-in calls. */
package org.bukkit.scheduler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.plugin.Plugin;

/** Tasks handed to the main thread wait here until the server runs them on it. */
public class BukkitScheduler {

	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

	public void runTask(Plugin plugin, Runnable task) {
		tasks.add(task);
	}

	/** Called by the server on its main thread. */
	public void runPending() {
		for (Runnable task; (task = tasks.poll()) != null;) {
			task.run();
		}
	}
}
