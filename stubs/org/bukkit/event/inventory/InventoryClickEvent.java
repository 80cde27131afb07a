/* Stand-in for the Bukkit server API, not the real server: only what the plug-in calls. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event {

	private final InventoryView view;
	private final int rawSlot;
	private final ClickType click;

	/** Raw slots below the top inventory's size are in it, higher ones in the player's; -999 is outside. */
	public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click) {
		this.view = view;
		this.rawSlot = rawSlot;
		this.click = click;
	}

	public InventoryView getView() {
		return view;
	}

	public ClickType getClick() {
		return click;
	}

	public boolean isShiftClick() {
		return click.isShiftClick();
	}

	public Player getWhoClicked() {
		return view.getPlayer();
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public Inventory getClickedInventory() {
		if (rawSlot < 0) {
			return null;
		}
		return rawSlot < view.getTopInventory().getSize() ? view.getTopInventory() : view.getBottomInventory();
	}
}
