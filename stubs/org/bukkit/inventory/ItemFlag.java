/* Stand-in for the Bukkit server API, not the real server: only what the plug-in calls. */
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS
}
