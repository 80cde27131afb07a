/*
 * Holds the plugin's shared state: the config, the per-player edit status map and the single tag
 * item that is handed out and compared against. Editing runs start, then stop or cancel:
 * startEditing records a status and prompts, the chat listener applies the typed line and calls
 * stopEditing, and cancelEditing drops the status and returns a tag item when a rename was in
 * progress.
 */
package API;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.HTML.ItemTags.ItemTag;
import me.HTML.ItemTags.Status;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * Item Tags API
 */

public class ITAPI {
	
	private final Plugin plugin;
	/**
	 * Keyed by player UUID; a concurrent map because isEditing is also read on the asynchronous
	 * chat thread.
	 */
	private final Map<UUID, Status> statuses;
	
	/**
	 * Kept at amount 1; listeners compare held stacks with it through equals, which includes the
	 * amount.
	 */
	public final ItemStack tagItem;
	
	// Constructor for ITAPI. //
	
	public ITAPI(Plugin plugin) {
		// The data folder and default config must exist before the config reads below.
		plugin.getDataFolder().mkdirs();
		plugin.saveDefaultConfig();
		
		this.plugin = plugin;
		statuses = new ConcurrentHashMap<>();
		tagItem = new ItemStack(Material.NAME_TAG);
		final ItemMeta m = tagItem.getItemMeta();
		m.setDisplayName(this.getColoredString("tag.name"));
		m.setLore(this.colorizeList(this.getStringList("tag.lore")));
		tagItem.setItemMeta(m);
		// A missing key reads as false, so the item then has no glow.
		if(this.readConfigBoolean("tag.glow") == true) {
			this.addGlow();
		}
	}
	
	/**
	 * The flag hides the enchantment line while the enchantment still gives the glint; the unsafe
	 * call lets the level go past the normal limit.
	 */
	private final void addGlow() {
		final ItemMeta meta = tagItem.getItemMeta();
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		tagItem.setItemMeta(meta);
		tagItem.addUnsafeEnchantment(Enchantment.WATER_WORKER, 70);
	}
	
	public final ItemStack getTagItem() {
		return tagItem;
	}
	
	/**
	 * Returns null when the player is not editing.
	 */
	public final Status getStatus(Player player) {
		return statuses.get(player.getUniqueId());
	}
	
	public final boolean isEditing(Player p) {
		return statuses.containsKey(p.getUniqueId());
	}
	
	/**
	 * A rename consumed one tag item on right click, so it is given back here; other statuses give
	 * nothing back.
	 */
	public final void cancelEditing(Player player) {
		if(this.getStatus(player) == Status.ITEM_NAME) {
			player.getInventory().addItem(this.getTagItem());
		}
		player.sendMessage(ItemTag.prefix + getMessage("cancel"));
		statuses.remove(player.getUniqueId());
	}
	
	public final void stopEditing(Player player) {
		if(isEditing(player)) {
			statuses.remove(player.getUniqueId());
		}
	}
	
	/**
	 * Does nothing if the player is already editing, so the first status stays in place.
	 */
	public final void startEditing(Player player, Status st) {
		if(!isEditing(player)) {
			statuses.put(player.getUniqueId(), st);
			// Statuses with a config key prompt with the current value; others get the general
			// help message.
			if(st.getConfigKey() != null) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', (ItemTag.prefix + "&9Please enter a new message/name for the config setting.")));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', ("&9Current message: &r" + getColoredString(st.getConfigKey()))));
			} else {
				player.sendMessage(getMessage("general-help"));
			}
		}
	}
	
	public static String colorize(final String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}
	
	/**
	 * Rewrites the given list in place and returns that same list, so the list must support set.
	 */
	public final List<String> colorizeList(List<String> toColorize) {
		for(int i = 0; i < toColorize.size(); i++) {
			toColorize.set(i, ChatColor.translateAlternateColorCodes('&', toColorize.get(i)));
		}
		return toColorize;
	}
	
	/**
	 * Stores the raw text with its '&' codes and writes the config file at once.
	 */
	public final void setConfigValue(final String key, final String newString) {
		plugin.getConfig().set(key, newString);
		plugin.saveConfig();
	}
	
	private boolean readConfigBoolean(final String string) {
		return plugin.getConfig().getBoolean(string);
	}
	
	/**
	 * Example: getMessage("cancel") reads and colours the value at messages.cancel.
	 */
	public final String getMessage(String key) {
		return getColoredString("messages." + key);
	}
	
	public final String getColoredString(final String key) {
		return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(key));
	}
	
	public final List<String> getStringList(final String key) {
		return plugin.getConfig().getStringList(key);
	}
}
