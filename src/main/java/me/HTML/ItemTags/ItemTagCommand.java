/*
 * Handles /itemtag for players only: after checking itemtag.base it routes the first argument,
 * case-insensitively, to giving the tag item (itemtag.get) or opening the GUI's main config
 * inventory (itemtag.editor), and any other or missing argument prints usage. Every path returns
 * true, so Bukkit never shows the command's own usage text.
 */
package me.HTML.ItemTags;

import API.GUIAPI;
import API.ITAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ItemTagCommand implements CommandExecutor {

    private final GUIAPI guiApi;

    public ItemTagCommand(GUIAPI api) {
        this.guiApi = api;
    }

    @Override
    public final boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // The tag API is reached through the GUI API, so both work on the one instance built in
        // onEnable.
        ITAPI api = this.guiApi.api;

        if (!(sender instanceof Player)) {
            sender.sendMessage(ItemTag.prefix + api.getMessage("not-player"));
            return true;
        }

        Player player = (Player) sender;

        if (player.hasPermission("itemtag.base")) {
            if (args.length > 0) {
                if (args[0].equalsIgnoreCase("get")) {
                    if (player.hasPermission("itemtag.get")) {
                        player.sendMessage(ItemTag.prefix + api.getMessage("spawn-tag"));
                        player.getInventory().addItem(api.tagItem);
                    } else {
                        player.sendMessage(ItemTag.prefix + api.getMessage("no-perm"));
                    }
                    return true;
                }
                if (args[0].equalsIgnoreCase("config")) {
                    if (player.hasPermission("itemtag.editor")) {
                        // If isEditing reports true for this player, the editor is not opened and
                        // a message is sent instead.
                        if (api.isEditing(player)) {
                            player.sendMessage(ItemTag.prefix + api.getMessage("already-editing"));
                        } else {
                            player.openInventory(this.guiApi.mainInventory);
                        }
                    } else {
                        player.sendMessage(ItemTag.prefix + api.getMessage("no-perm"));
                    }
                    return true;
                }

                // Unknown subcommands fall through here, e.g. /itemtag foo shows the same help as
                // /itemtag alone.
                player.sendMessage(ITAPI.colorize("&c-- ItemTag --"));
                player.sendMessage(ITAPI.colorize("&7> &9\"/itemtag get\" &6Spawns an NameChanger item."));
                player.sendMessage(ITAPI.colorize("&7> &9\"/itemtag config\" &6Opens the config editor."));
                return true;
            }

            player.sendMessage(ITAPI.colorize("&c-- ItemTag --"));
            player.sendMessage(ITAPI.colorize("&7> &9\"/itemtag get\" &6Spawns an NameChanger item."));
            player.sendMessage(ITAPI.colorize("&7> &9\"/itemtag config\" &6Opens the config editor."));
            return true;
        }

        // Lacking itemtag.base blocks every subcommand, even for players holding itemtag.get or
        // itemtag.editor.
        player.sendMessage(ItemTag.prefix + api.getMessage("no-perm"));

        return true;
    }
}
