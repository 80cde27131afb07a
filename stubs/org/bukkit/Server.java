/* Stand-in for the Bukkit server API, not the real server: only what the plug-in calls. */
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/** Loads the plug-in, runs commands and turns what players do into events. */
public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Player> players = new ArrayList<>();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public Server() {
		Bukkit.setServer(this);
	}

	/** Reads plugin.yml from the class path, creates its main class with the data folder pluginsFolder/name, and enables it. */
	public JavaPlugin loadPlugin(File pluginsFolder) throws Exception {
		final Map<String, Object> description;
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		final JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) name, new Command());
		}
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public Player join(Player player) {
		players.add(player);
		return player;
	}

	/** A command line without its slash, such as "itemtag get". */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		final String[] words = commandLine.trim().split(" +");
		final Command command = commands.get(words[0].toLowerCase());
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** The chat event is handled off the main thread, and a line that no handler cancelled is broadcast; then the main thread runs the tasks handed to it. */
	public void chat(Player player, String message) {
		if (!CompletableFuture.supplyAsync(() -> pluginManager.callEvent(new AsyncPlayerChatEvent(player, message))).join().isCancelled()) {
			for (Player other : players) {
				other.sendMessage("<" + player.getName() + "> " + message);
			}
		}
		scheduler.runPending();
	}

	/** A right-click with the held item; an empty hand holds no item. */
	public void rightClick(Player player) {
		final ItemStack hand = player.getItemInHand();
		pluginManager.callEvent(new PlayerInteractEvent(player, hand == null || hand.getType() == Material.AIR ? null : hand));
	}

	public boolean click(Player player, int rawSlot) {
		return click(player, rawSlot, ClickType.LEFT);
	}

	/** Returns whether the click was cancelled. A shift-click that is not moves the clicked stack, as far as it fits, to the other inventory. */
	public boolean click(Player player, int rawSlot, ClickType type) {
		final InventoryClickEvent event = pluginManager.callEvent(new InventoryClickEvent(player.getOpenInventory(), rawSlot, type));
		final Inventory clicked = event.getClickedInventory();
		if (!event.isCancelled() && type.isShiftClick() && clicked != null) {
			final Inventory top = event.getView().getTopInventory();
			final int slot = clicked == top ? rawSlot : rawSlot - top.getSize();
			if (clicked.getItem(slot) != null) {
				clicked.setItem(slot, (clicked == top ? event.getView().getBottomInventory() : top).addItem(clicked.getItem(slot)).get(0));
			}
		}
		return event.isCancelled();
	}

	/** Returns whether the drag was cancelled. */
	public boolean drag(Player player) {
		return pluginManager.callEvent(new InventoryDragEvent(player.getOpenInventory())).isCancelled();
	}
}
