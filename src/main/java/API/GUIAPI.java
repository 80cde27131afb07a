/*
 * Builds the plugin's four nine-slot chest menus once: a main menu whose title and three editor
 * buttons come from the config, and fixed-title editors for messages, tags and the GUI title. The
 * menus have no holder, so the click and drag listeners recognise them only by title and act on
 * the slot, which means the slot layout here must match their switch cases. The inventories are
 * public because the chat listener replaces mainInventory with a retitled copy and then calls
 * populateMainMenu to refill it.
 */
package API;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * GUI api for item tags
 */

public class GUIAPI {
	
	/**
	 * Source of config strings and of the colour translation used for names and lore.
	 */
	public final ITAPI api;
	
	/**
	 * Reassigned from outside when the title is edited, so code should read this field at click
	 * time rather than keep its own reference.
	 */
	public Inventory mainInventory;
	public Inventory messagesInventory;
	public Inventory tagInventory;
	public Inventory guiEditorInventory;
	
	/**
	 * One shared back button sits in slot 0 of every menu; clicking it closes the main menu or
	 * returns from an editor to the main menu.
	 */
	private final ItemStack backItem;
	
	private final ItemStack messagesEditorItem;
	private final ItemStack guiEditorItem;
	private final ItemStack tagEditorItem;
	
	// Constructor for GUIAPI//
	
	public GUIAPI(ITAPI api) {
		this.api = api;
		
		// A null holder and 9 slots give a single-row menu; its title is the coloured config text
		// under gui.title.
		mainInventory = Bukkit.createInventory(null, 9,api.getColoredString("gui.title"));
		
		messagesInventory = Bukkit.createInventory(null, 9, ITAPI.colorize("&cMessages Editor"));
		tagInventory = Bukkit.createInventory(null, 9, ITAPI.colorize("&cTag Editor"));
		guiEditorInventory = Bukkit.createInventory(null, 9, ITAPI.colorize("&cGUI Editor"));
		
		// Arrays.asList gives a fixed-size list that still allows set, which createItem needs
		// because colorizeList rewrites entries in place.
		final List<String> backLore = Arrays.asList("&7Click this button to", "&7go to the previous page", "&4If on first page it will close.");
		
		backItem = createItem(Material.BARRIER, "&4BACK", backLore);
		
		// These three buttons are built once, so later config edits to their names or lore are not
		// shown until a new GUIAPI is constructed.
		messagesEditorItem = createItem(Material.EMPTY_MAP, api.getColoredString("gui.items.messages-editor.name"), api.getStringList("gui.items.messages-editor.lore"));
		guiEditorItem = createItem(Material.NAME_TAG, api.getColoredString("gui.items.gui-editor.name"), api.getStringList("gui.items.gui-editor.lore"));
		tagEditorItem = createItem(Material.DIAMOND, api.getColoredString("gui.items.tag-editor.name"), api.getStringList("gui.items.tag-editor.lore"));
		
		populateMainMenu();
		
		// Slots 1 to 8 map in order to the eight message statuses in the click listener, so
		// reordering books here needs the same change there.
		messagesInventory.setItem(0, backItem);
		messagesInventory.setItem(1, createBookItem("&bChange Success", Arrays.asList("&7Edits the change success message.")));
		messagesInventory.setItem(2, createBookItem("&bSpawn Tag", Arrays.asList("&7Edits the spawn tag message.")));
		messagesInventory.setItem(3, createBookItem("&bNo Perm", Arrays.asList("&7Edits the no permission message.")));
		messagesInventory.setItem(4, createBookItem("&bNot Player", Arrays.asList("&7Edits the not a player message.")));
		messagesInventory.setItem(5, createBookItem("&bNo Item", Arrays.asList("&7Edits the no item help message.")));
		messagesInventory.setItem(6, createBookItem("&bCancel", Arrays.asList("&7Edits the cancel change message.")));
		messagesInventory.setItem(7, createBookItem("&bIs Tag Item", Arrays.asList("&7Edits the is item message.")));
		messagesInventory.setItem(8, createBookItem("&bAlready Editing", Arrays.asList("&7Edits the already editing message.")));
		
		tagInventory.setItem(0, backItem);
		// The tag and GUI editors use only slots 0 and 4; their other slots stay empty and clicks
		// on them do nothing.
		tagInventory.setItem(4, createBookItem("&bTag Name", Arrays.asList("&7Edits the tag name.")));
		
		guiEditorInventory.setItem(0, backItem);
		guiEditorInventory.setItem(4, createBookItem("&bGUI Title", Arrays.asList("&7Edits the gui title.")));
		
	}
	
	public final void openGui(Player p) {
		p.openInventory(mainInventory);
	}
	
	/**
	 * Books mark entries that start a chat edit of one config value.
	 */
	private final ItemStack createBookItem(String name, List<String> lore) {
		return createItem(Material.BOOK, name, lore);
	}
	
	/**
	 * Name and lore both go through colour translation, so '&' codes such as "&bPrefix" become
	 * section-sign colour codes; the lore list passed in is changed in place.
	 */
	private final ItemStack createItem(Material material, String name, List<String> lore) {
		final ItemStack item = new ItemStack(material);
		final ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ITAPI.colorize(name));
		meta.setLore(api.colorizeList(lore));
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Fills the even slots 0 to 8 and leaves the odd slots empty; the chat listener calls it right
	 * after recreating mainInventory as an empty menu, and slot 2 is the entry that starts a
	 * prefix edit.
	 */
	public final void populateMainMenu() {
		mainInventory.setItem(0, backItem);
		mainInventory.setItem(2, createItem(Material.TRIPWIRE_HOOK, "&bPrefix", Arrays.asList("&7Edits the prefix of all messages.")));
		mainInventory.setItem(4, messagesEditorItem);
		mainInventory.setItem(6, guiEditorItem);
		mainInventory.setItem(8, tagEditorItem);
	}
	
	/**
	 * Rebuilds the main menu and writes the same items into the three editor menus as the
	 * constructor does, overwriting whatever those slots hold.
	 */
	private final void populateEditors() {
		populateMainMenu();
		
		messagesInventory.setItem(0, backItem);
		messagesInventory.setItem(1, createBookItem("&bChange Success", Arrays.asList("&7Edits the change success message.")));
		messagesInventory.setItem(2, createBookItem("&bSpawn Tag", Arrays.asList("&7Edits the spawn tag message.")));
		messagesInventory.setItem(3, createBookItem("&bNo Perm", Arrays.asList("&7Edits the no permission message.")));
		messagesInventory.setItem(4, createBookItem("&bNot Player", Arrays.asList("&7Edits the not a player message.")));
		messagesInventory.setItem(5, createBookItem("&bNo Item", Arrays.asList("&7Edits the no item help message.")));
		messagesInventory.setItem(6, createBookItem("&bCancel", Arrays.asList("&7Edits the cancel change message.")));
		messagesInventory.setItem(7, createBookItem("&bIs Tag Item", Arrays.asList("&7Edits the is item message.")));
		messagesInventory.setItem(8, createBookItem("&bAlready Editing", Arrays.asList("&7Edits the already editing message.")));
		
		tagInventory.setItem(0, backItem);
		tagInventory.setItem(4, createBookItem("&bTag Name", Arrays.asList("&7Edits the tag name.")));
		
		guiEditorInventory.setItem(0, backItem);
		guiEditorInventory.setItem(4, createBookItem("&bGUI Title", Arrays.asList("&7Edits the gui title.")));
	}
}
