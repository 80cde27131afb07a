/*
 * Starts a rename when a player interacts while holding the tag item, taking one tag from the
 * stack. The shared tag item's amount is set to the held amount so equals ignores stack size, and
 * it is put back to 1 on every path.
 */
package Events;

import API.ITAPI;

import me.HTML.ItemTags.ItemTag;
import me.HTML.ItemTags.Status;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Item interact event controller
 */

public class RightClick implements Listener {
	
	private final ITAPI api;
	
	// Constructor for RightClick.java //
	
	public RightClick(final ITAPI api) {
		this.api = api;
	}
	
	@EventHandler
	private void onPlayerInteract(final PlayerInteractEvent e) {
		final ItemStack inHand = e.getItem();
		final ItemStack tag = api.getTagItem();
		final Player p = e.getPlayer();
		if(inHand != null) {
			tag.setAmount(inHand.getAmount());
		}
		if(inHand != null && (inHand.equals(tag))) {
			if(api.isEditing(p)){
				p.sendMessage(ItemTag.prefix + api.getMessage("already-editing"));
				// Reset before the early return, since other code compares against the tag item at
				// amount 1.
				tag.setAmount(1);
				return;
			}
			api.startEditing(p, Status.ITEM_NAME);
			// One tag is used up here; cancelEditing gives it back if the rename is cancelled.
			if(inHand.getAmount() > 1) {
				inHand.setAmount(inHand.getAmount() - 1);
				p.setItemInHand(inHand);
			} else {
				p.setItemInHand(new ItemStack(Material.AIR));
			}
		}
		tag.setAmount(1);
	}
}
