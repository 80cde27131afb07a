/* Stand-in for the Bukkit server API, not the real server: only what the plug-in calls. */
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {

	private final UUID uniqueId = UUID.randomUUID();
	private final String name;
	private final Consumer<String> screen;
	private final Set<String> permissions = new HashSet<>();
	/** The held item is slot 0. */
	private final Inventory inventory = new Inventory(36, "Inventory");
	private InventoryView view;

	/** What the player is sent goes to screen. */
	public Player(String name, Consumer<String> screen) {
		this.name = name;
		this.screen = screen;
		closeInventory();
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	@Override
	public void sendMessage(String message) {
		screen.accept(message);
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public void setPermission(String node, boolean value) {
		if (value) {
			permissions.add(node);
		} else {
			permissions.remove(node);
		}
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(0);
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(0, item);
	}

	public void openInventory(Inventory top) {
		view = new InventoryView(this, top);
	}

	/** With no menu open, the view shows the player's own crafting grid on top. */
	public void closeInventory() {
		view = new InventoryView(this, new Inventory(5, "Crafting"));
	}

	public InventoryView getOpenInventory() {
		return view;
	}
}
