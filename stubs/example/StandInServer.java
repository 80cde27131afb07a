/*
 * Example for the stand-in Bukkit server in stubs/, not the real Minecraft server: loads the
 * plug-in with one online player, Steve, and reads his actions from standard input, one a line.
 */
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Each input line is routed by its first word: console runs the rest of the line as a console
 * command, a line starting with a slash runs a command as Steve, and any other unmatched line is
 * chat. A RuntimeException from a bad line is printed and reading goes on.
 */
public final class StandInServer {

	public static void main(String[] args) throws Exception {
		final Server server = new Server();
		server.loadPlugin(new File("plugins"));
		System.out.println("ItemTag enabled, config in plugins/ItemTag/config.yml");
		final Player player = server.join(new Player("Steve", message -> print("[to Steve] " + message)));
		final CommandSender console = message -> print("[to console] " + message);
		for (String node : new String[] {"itemtag.base", "itemtag.get", "itemtag.editor"}) {
			player.setPermission(node, true);
		}
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			final String[] words = line.trim().split(" +");
			try {
				switch (words[0]) {
				case "console" : server.dispatchCommand(console, line.trim().substring(7)); break;
				case "use" : server.rightClick(player); break;
				case "click" : System.out.println("cancelled: " + server.click(player, Integer.parseInt(words[1]), ClickType.valueOf(words.length > 2 ? words[2].toUpperCase() : "LEFT"))); break;
				case "drag" : System.out.println("cancelled: " + server.drag(player)); break;
				case "hold" : player.setItemInHand(new ItemStack(Material.valueOf(words[1].toUpperCase()), words.length > 2 ? Integer.parseInt(words[2]) : 1)); break;
				case "grant" : player.setPermission(words[1], true); break;
				case "revoke" : player.setPermission(words[1], false); break;
				case "show" : show(player); break;
				default :
					if (line.startsWith("/")) {
						server.dispatchCommand(player, line.substring(1));
					} else {
						server.chat(player, line);
					}
				}
			} catch (RuntimeException e) {
				System.out.println("cannot do that: " + e);
			}
		}
	}

	private static void show(Player player) {
		final Inventory menu = player.getOpenInventory().getTopInventory();
		print("menu: " + menu.getTitle());
		for (int slot = 0; slot < menu.getSize(); slot++) {
			if (menu.getItem(slot) != null) {
				print("  slot " + slot + ": " + describe(menu.getItem(slot)));
			}
		}
		print("hand: " + describe(player.getItemInHand()));
	}

	private static String describe(ItemStack item) {
		if (item == null || item.getType() == Material.AIR) {
			return "empty";
		}
		return item.getType() + " x" + item.getAmount() + " \"" + item.getItemMeta().getDisplayName() + "\" " + item.getItemMeta().getLore();
	}

	/** Colour codes are printed as &. */
	private static void print(String text) {
		System.out.println(text.replace('\u00A7', '&'));
	}
}
