/* Stand-in for the Bukkit server API, not the real server: only what the plug-in calls. */
package org.bukkit.command;

/** A command named in plugin.yml. */
public class Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
