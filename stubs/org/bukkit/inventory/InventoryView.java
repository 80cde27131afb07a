/* Stand-in for the Bukkit server API, not the real server: only what the plug-in calls. */
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/** An open window: the menu on top, the player's inventory below. */
public class InventoryView {

	private final Player player;
	private final Inventory top;

	public InventoryView(Player player, Inventory top) {
		this.player = player;
		this.top = top;
	}

	public Player getPlayer() {
		return player;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public Inventory getBottomInventory() {
		return player.getInventory();
	}
}
