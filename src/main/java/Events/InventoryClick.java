/*
 * Routes clicks in the plugin's menus to navigation or to the start of a chat edit, and blocks
 * item movement in them. Menus are found by title: the main menu by comparing with the current
 * title of gui.mainInventory, the editors by their colour-stripped fixed titles, and the raw slot
 * picks the action. Starting an edit closes the menu first, except in the tag and GUI editors,
 * where the menu stays open. Drags are cancelled whenever the top inventory title matches one of
 * the four menus.
 */
package Events;

import API.GUIAPI;
import API.ITAPI;

import me.HTML.ItemTags.Status;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;

/**
 * Inventory click event controller
 */

@SuppressWarnings("deprecation")
public class InventoryClick implements Listener {
	
	private final GUIAPI gui;
	private final ITAPI api;
	
	// Constructor for InventoryClick.java //
	
	public InventoryClick(GUIAPI gui, ITAPI api) {
		this.gui = gui;
		this.api = api;
	}
	
	@EventHandler
	private void onInventoryClick(final InventoryClickEvent e) {
		// Shift-clicks and double-clicks in the player's own inventory move items to or from the menu
		// above, so they are matched on the top inventory.
		final Inventory inv = e.isShiftClick() || e.getClick() == ClickType.DOUBLE_CLICK ? e.getView().getTopInventory() : e.getClickedInventory();
		final Player p = (Player) e.getWhoClicked();
		// Raw slots 0 to 8 are the nine menu slots and the player's own inventory starts at 9, so
		// clicks there hit no case below but are still cancelled.
		final int slot = e.getRawSlot();
		// Clicks outside any inventory have no clicked inventory
		if(inv == null) {
			return;
		}
		// Checked before the editor titles because this title comes from config and can be edited;
		// reading it from the field lets an edited title still match.
		if(inv.getTitle().equalsIgnoreCase(gui.mainInventory.getTitle())) {
			e.setCancelled(true);
			// Example: a shift-click on raw slot 20 in the player inventory resolves inv to the
			// main menu, cancels the event and does nothing more.
			switch(slot) {
			case 0 : p.closeInventory(); break;
			case 2 : p.closeInventory(); api.startEditing(p, Status.PREFIX); break;
			case 4 : p.closeInventory(); p.openInventory(gui.messagesInventory); break;
			case 6 : p.closeInventory(); p.openInventory(gui.guiEditorInventory); break;
			case 8 : p.closeInventory(); p.openInventory(gui.tagInventory); break;
			}
			return;
		}
		// Stripped of colour so the "&c" given at creation doesn't stop a match on the plain
		// names.
		switch(ChatColor.stripColor(inv.getTitle())) {
		// Cases 1 to 8 follow the book order set in the menu.
		case "Messages Editor" : e.setCancelled(true); switch(slot) {
		case 0 : p.closeInventory(); p.openInventory(gui.mainInventory); break;
		case 1 : p.closeInventory(); api.startEditing(p, Status.MSG_CHANGE_SUCCESS); break;
		case 2 : p.closeInventory(); api.startEditing(p, Status.MSG_SPAWN_TAG); break;
		case 3 : p.closeInventory(); api.startEditing(p, Status.MSG_NO_PERM); break;
		case 4 : p.closeInventory(); api.startEditing(p, Status.MSG_NOT_PLAYER); break;
		case 5 : p.closeInventory(); api.startEditing(p, Status.MSG_NOT_HOLDING_ITEM); break;
		case 6 : p.closeInventory(); api.startEditing(p, Status.MSG_CANCEL); break;
		case 7 : p.closeInventory(); api.startEditing(p, Status.MSG_IS_ITEM); break;
		case 8 : p.closeInventory(); api.startEditing(p, Status.MSG_ALREADY_EDITING); break;
		} break;
		case "Tag Editor" : e.setCancelled(true); switch(slot) {
		case 0 : p.closeInventory(); p.openInventory(gui.mainInventory); break;
		// No closeInventory here, so the menu stays open while the player types.
		case 4 : api.startEditing(p, Status.TAG_NAME); break;
		} break;
		case "GUI Editor" : e.setCancelled(true); switch(slot) {
		case 0 : p.closeInventory(); p.openInventory(gui.mainInventory); break;
		case 4 : api.startEditing(p, Status.GUI_TITLE); break;
		} break;
		}
	}
	
	/*
	 * These next four methods are not currently in use.
	 */
	
	private final void handleMainClick(int slot, Player p) {
		 // Same routing as the main-menu switch in onInventoryClick, without cancelling any event.
		 switch(slot) {
		 case 0 : p.closeInventory(); return;
		 case 2 : p.closeInventory(); api.startEditing(p, Status.PREFIX); return;
		 case 4 : p.closeInventory(); p.openInventory(gui.messagesInventory); return;
		 case 6 : p.closeInventory(); p.openInventory(gui.guiEditorInventory); return;
		 case 8 : p.closeInventory(); p.openInventory(gui.tagInventory); return;
		 }
	}
	
	private final void handleMessagesClick(int slot, Player p) {
		// Same routing as the Messages Editor switch, slot for slot.
		switch(slot) {
		case 0 : p.closeInventory(); p.openInventory(gui.mainInventory); return;
		case 1 : p.closeInventory(); api.startEditing(p, Status.MSG_CHANGE_SUCCESS); return;
		case 2 : p.closeInventory(); api.startEditing(p, Status.MSG_SPAWN_TAG); return;
		case 3 : p.closeInventory(); api.startEditing(p, Status.MSG_NO_PERM); return;
		case 4 : p.closeInventory(); api.startEditing(p, Status.MSG_NOT_PLAYER); return;
		case 5 : p.closeInventory(); api.startEditing(p, Status.MSG_NOT_HOLDING_ITEM); return;
		case 6 : p.closeInventory(); api.startEditing(p, Status.MSG_CANCEL); return;
		case 7 : p.closeInventory(); api.startEditing(p, Status.MSG_IS_ITEM); return;
		case 8 : p.closeInventory(); api.startEditing(p, Status.MSG_ALREADY_EDITING); return;
		}
	}
	
	private final void handleTagClick(int slot, Player p) {
		// Matches the Tag Editor switch, including leaving the menu open on slot 4.
		switch(slot) {
		case 0 : p.closeInventory(); p.openInventory(gui.mainInventory); return;
		case 4 : api.startEditing(p, Status.TAG_NAME); return;
		}
	}
	
	private final void handleGuiEditorClick(int slot, Player p) {
		// Matches the GUI Editor switch, including leaving the menu open on slot 4.
		switch(slot) {
		case 0 : p.closeInventory(); p.openInventory(gui.mainInventory); return;
		case 4 : api.startEditing(p, Status.GUI_TITLE); return;
		}
	}

	@EventHandler
	private void onInventoryDrag(final InventoryDragEvent e) {
		// Only the top inventory is checked, so a drag that touches just the player's own slots
		// under one of these menus is cancelled too.
		final String invTop = e.getView().getTopInventory().getTitle();
		if(isEditorTitle(invTop, gui.mainInventory.getTitle(), "Messages Editor", "Tag Editor", "GUI Editor")) {
			e.setCancelled(true);
		}
	}
	
	/**
	 * Each candidate is colour-stripped and compared, ignoring case, with the colour-stripped top
	 * title.
	 * It returns on the first match and is false when no titles are passed.
	 */
	private static boolean isEditorTitle(final String topInventory, final String... editorInventoriesTitles) {
		for (final String s : editorInventoriesTitles) {
			if (ChatColor.stripColor(s).equalsIgnoreCase(ChatColor.stripColor(topInventory))) {
				return true;
			}
		}
		return false;
	}
}
