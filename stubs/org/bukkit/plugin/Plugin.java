/* Stand-in for the Bukkit server API, not the real server: only what the plug-in calls. */
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

	File getDataFolder();

	void saveDefaultConfig();

	FileConfiguration getConfig();

	void saveConfig();
}
