/* Stand-in for the Bukkit server API, not the real server: only what the plug-in calls. */
package org.bukkit.enchantments;

public enum Enchantment {
	WATER_WORKER
}
