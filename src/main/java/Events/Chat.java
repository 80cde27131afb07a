/*
 * Turns the next chat line of an editing player into the new value for whatever they are editing.
 * The listener cancels the line so others don't see it, then hands the work to the main thread,
 * where it cancels on a keyword, renames the held item for ITEM_NAME, or updates the prefix, main
 * menu title or tag item and saves the config key for other statuses. Editing ends through
 * stopEditing on success, while a failed rename keeps the player editing so they can try again.
 */
package Events;

import API.GUIAPI;
import API.ITAPI;

import me.HTML.ItemTags.ItemTag;
import me.HTML.ItemTags.Status;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * Standard chat editing
 */

public class Chat implements Listener {
	
	private final ITAPI api;
	private final GUIAPI gui;
	private final Plugin plugin;
	
	// Constructor for Chat.java //
	
	public Chat(final ITAPI api, GUIAPI gui, final Plugin plugin) {
		this.gui = gui;
		this.api = api;
		this.plugin = plugin;
	}
	
	@EventHandler
	private void onChat(final AsyncPlayerChatEvent e) {
		final Player p = e.getPlayer();
		final String out = e.getMessage();
		if(!api.isEditing(p)) {
			return;
		}
		// Cancelling keeps the typed value out of public chat.
		e.setCancelled(true);
		// Chat is handled off the main thread, so items, menus and the config change on it.
		Bukkit.getScheduler().runTask(plugin, () -> {
			// An earlier chat line may have ended editing before this runs.
			if(!api.isEditing(p)) {
				return;
			}
			// Either word, in any letter case, cancels the edit instead of becoming the new value.
			if(out.equalsIgnoreCase("changecancel") || out.equalsIgnoreCase("esc")) {
				api.cancelEditing(p);
				return;
			}
			if(api.getStatus(p) == Status.ITEM_NAME) {
				final ItemStack hand = p.getItemInHand();
				// An empty hand may be null or an air stack; both end here while editing stays
				// active.
				if(hand == null || hand.equals(new ItemStack(Material.AIR))) {
					p.sendMessage(ItemTag.prefix + api.getMessage("not-holding-item"));
					return;
				}
				// equals compares amounts and the tag item has amount 1, so the held stack is set
				// to 1 for the check and restored after; a held stack of 5 tag items is still
				// caught.
				final int handAmount = hand.getAmount();
				hand.setAmount(1);
				if(hand.equals(api.getTagItem())){
					hand.setAmount(handAmount);
					p.sendMessage(ItemTag.prefix + api.getMessage("is-item"));
					return;
				}
				hand.setAmount(handAmount);
				final ItemMeta meta = hand.getItemMeta();
				meta.setDisplayName(ITAPI.colorize(out));
				hand.setItemMeta(meta);
				p.setItemInHand(hand);
				// {item} becomes the material name and {new_name} the coloured text.
				p.sendMessage(ItemTag.prefix + api.getMessage("change-success").replace("{item}", hand.getType().toString()).replace("{new_name}", ITAPI.colorize(out)));
				api.stopEditing(p);
				return;
			} else {
				final Status st = api.getStatus(p);
				if(st == Status.PREFIX) {
					// Example: typing "&aTags" stores "§aTags§r ", and the reset code plus
					// trailing space separate the prefix from each message.
					ItemTag.prefix = ITAPI.colorize(out + "&r ");
				}
				if(st == Status.GUI_TITLE) {
					// The click listener matches the main menu by this field's title, so replacing
					// the field makes the new title the one that matches.
					gui.mainInventory = Bukkit.createInventory(null, 9, ITAPI.colorize(out));
					gui.populateMainMenu();
				}
				if(st == Status.TAG_NAME) {
					final ItemStack tag = api.getTagItem();
					final ItemMeta meta = tag.getItemMeta();
					meta.setDisplayName(ITAPI.colorize(out));
					// Changes the shared tag item, so tags given out later carry the new name,
					// while stacks already handed out keep the old name and no longer equal it.
					api.getTagItem().setItemMeta(meta);
				}
				// The config receives the raw text, before colour translation.
				api.setConfigValue(st.getConfigKey(), out);
				p.sendMessage(ItemTag.prefix + ITAPI.colorize("&cYou have successfully changed the chosen config option."));
				api.stopEditing(p);
			}
		});
	}
	
	/**
	 * Same steps as the non-rename branch of onChat for a status with a config key, ending with
	 * stopEditing.
	 */
	private final void applyChange(final Player p, final String out, final Status st) {
		if(st == Status.PREFIX) {
			ItemTag.prefix = ITAPI.colorize(out + "&r ");
		}
		if(st == Status.GUI_TITLE) {
			gui.mainInventory = Bukkit.createInventory(null, 9, ITAPI.colorize(out));
			gui.populateMainMenu();
		}
		if(st == Status.TAG_NAME) {
			final ItemStack tag = api.getTagItem();
			final ItemMeta meta = tag.getItemMeta();
			meta.setDisplayName(ITAPI.colorize(out));
			api.getTagItem().setItemMeta(meta);
		}
		api.setConfigValue(st.getConfigKey(), out);
		p.sendMessage(ItemTag.prefix + ITAPI.colorize("&cYou have successfully changed the chosen config option."));
		api.stopEditing(p);
	}
	
	/**
	 * Same steps as the rename branch of onChat; it returns without ending editing when the hand
	 * is empty or holds the tag item.
	 */
	private final void applyItemRename(final Player p, final ItemStack hand, final String out) {
		if(hand == null || hand.equals(new ItemStack(Material.AIR))) {
			p.sendMessage(ItemTag.prefix + api.getMessage("not-holding-item"));
			return;
		}
		final int handAmount = hand.getAmount();
		hand.setAmount(1);
		if(hand.equals(api.getTagItem())){
			hand.setAmount(handAmount);
			p.sendMessage(ItemTag.prefix + api.getMessage("is-item"));
			return;
		}
		hand.setAmount(handAmount);
		final ItemMeta meta = hand.getItemMeta();
		meta.setDisplayName(ITAPI.colorize(out));
		hand.setItemMeta(meta);
		p.setItemInHand(hand);
		p.sendMessage(ItemTag.prefix + api.getMessage("change-success").replace("{item}", hand.getType().toString()).replace("{new_name}", ITAPI.colorize(out)));
		api.stopEditing(p);
	}
}
