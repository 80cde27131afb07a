/*
 * Bukkit plugin entry point: on enable it builds one ITAPI, wraps it in a GUIAPI, and hands those
 * shared instances to the itemtag command and three listeners, then caches the message prefix.
 */
package me.HTML.ItemTags;

import API.GUIAPI;
import API.ITAPI;

import Events.Chat;
import Events.InventoryClick;
import Events.RightClick;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemTag extends JavaPlugin {

    private ITAPI tagApi;
    private GUIAPI guiApi;
    public static String prefix;

    @Override
    public final void onEnable() {

        this.tagApi = new ITAPI(this);
        this.guiApi = new GUIAPI(tagApi);

        this.getCommand("itemtag").setExecutor(new ItemTagCommand(this.guiApi));
        this.registerListener(new InventoryClick(this.guiApi, this.tagApi));
        this.registerListener(new RightClick(this.tagApi));
        this.registerListener(new Chat(this.tagApi, this.guiApi, this));

        // Static so other classes read it as ItemTag.prefix; the trailing reset code and space
        // keep the prefix colors from bleeding into each message.
        prefix = this.tagApi.getColoredString("prefix") + ITAPI.colorize("&r ");
    }

    private final void registerListener(Listener listener) {
        this.getServer().getPluginManager().registerEvents(listener, this);
    }

}
