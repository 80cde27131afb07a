/* Stand-in for the Bukkit server API, not the real server: only what the plug-in calls. */
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {

	private final ItemStack[] contents;
	private final String title;

	public Inventory(int size, String title) {
		this.contents = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return contents.length;
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	/** Copies of the items fill similar stacks up to 64 first, then the first empty slots; what does not fit is returned by the item's index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		final HashMap<Integer, ItemStack> leftOver = new HashMap<>();
		for (int index = 0; index < items.length; index++) {
			final ItemStack item = items[index];
			int left = item.getAmount();
			for (int i = 0; i < contents.length && left > 0; i++) {
				if (contents[i] != null && contents[i].isSimilar(item)) {
					left = fill(i, left);
				}
			}
			for (int i = 0; i < contents.length && left > 0; i++) {
				if (contents[i] == null || contents[i].getType() == Material.AIR) {
					contents[i] = item.clone();
					contents[i].setAmount(0);
					left = fill(i, left);
				}
			}
			if (left > 0) {
				leftOver.put(index, item.clone());
				leftOver.get(index).setAmount(left);
			}
		}
		return leftOver;
	}

	private int fill(int slot, int amount) {
		final int moved = Math.min(amount, 64 - contents[slot].getAmount());
		contents[slot].setAmount(contents[slot].getAmount() + moved);
		return amount - moved;
	}
}
