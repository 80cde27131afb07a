/* Stand-in for the Bukkit server API, not the real server: only what the plug-in calls. */
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT, SHIFT_LEFT, DOUBLE_CLICK;

	public boolean isShiftClick() {
		return this == SHIFT_LEFT;
	}
}
