/* Stand-in for the Bukkit server API, not the real server: only what the plug-in calls. */
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {

	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}
}
