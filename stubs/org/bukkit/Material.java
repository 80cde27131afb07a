/* Stand-in for the Bukkit server API, not the real server: only what the plug-in calls. */
package org.bukkit;

public enum Material {
	AIR, BARRIER, BOOK, DIAMOND, EMPTY_MAP, NAME_TAG, TRIPWIRE_HOOK
}
