/*
 * Runs the ItemTag plug-in inside the Server class from a fresh JUnit temporary plugins folder and
 * plays one player, Steve, through each feature. Before each test the plug-in is loaded, Steve
 * joins with the itemtag.base, itemtag.get and itemtag.editor permissions, and every message sent
 * to him is collected with its colour codes stripped. The command and say helpers clear that list
 * first, so each returns only the replies to its own action. Assertions read four things: the
 * replies, the held item (slot 0 of Steve's inventory), the title of the open menu, and config.yml
 * as read back from disk.
 */
package me.HTML.ItemTags;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the plug-in, run on the stand-in server as a player would. */
class ItemTagTest {

    /**
     * Expected replies once colour codes are stripped, using the default prefix, which config.yml
     * holds as "&6[ItemTag]".
     */
    private static final String NO_PERM = "[ItemTag] You do not have permission to do that.";
    private static final String ALREADY_EDITING = "[ItemTag] You are already editing. Type esc to cancel.";
    private static final String CANCEL = "[ItemTag] Editing cancelled.";

    /**
     * JUnit makes a new empty folder for each test, so no test sees another's config.yml;
     * loadPlugin puts the plug-in's data under plugins/ItemTag.
     */
    @TempDir
    File plugins;
    private Server server;
    private Player player;
    /**
     * Everything sent to Steve, with colour codes stripped; command and say clear it, and so do
     * tests that check the reply to a click or right-click.
     */
    private final List<String> received = new ArrayList<>();

    @BeforeEach
    void start() throws Exception {
        // The constructor registers the new server with Bukkit.setServer, so calling start() again
        // inside a test replaces the server the static Bukkit methods reach.
        server = new Server();
        server.loadPlugin(plugins);
        player = server.join(new Player("Steve", message -> received.add(ChatColor.stripColor(message))));
        // Each test revokes a node when it checks a refusal.
        for (String node : new String[] {"itemtag.base", "itemtag.get", "itemtag.editor"}) {
            player.setPermission(node, true);
        }
    }

    /**
     * Returns the replies joined by newlines, or an empty string when none were sent.
     */
    private String command(String line) {
        received.clear();
        server.dispatchCommand(player, line);
        return String.join("\n", received);
    }

    /**
     * Server.chat runs the chat event on another thread and waits for it, then runs the
     * scheduler's pending tasks on this thread. The result is therefore complete when this method
     * returns, and it ends with "<Steve> line" whenever no handler cancelled the chat.
     */
    private String say(String line) {
        received.clear();
        server.chat(player, line);
        return String.join("\n", received);
    }

    /**
     * "Crafting" means no menu is open, because a player with nothing open shows his own crafting
     * grid.
     */
    private String menu() {
        return ChatColor.stripColor(player.getOpenInventory().getTopInventory().getTitle());
    }

    /**
     * Null while slot 0 was never filled; an item used up by the plug-in shows as AIR instead.
     */
    private ItemStack hand() {
        return player.getItemInHand();
    }

    /**
     * Parses the file again on each call, so the value must really have been saved to disk.
     */
    private String saved(String key) {
        return new FileConfiguration(new File(plugins, "ItemTag/config.yml")).getString(key);
    }

    @Test
    void enableWritesTheDefaultConfigAndAnotherStartReadsTheSavedOne() throws Exception {
        final Path config = plugins.toPath().resolve("ItemTag/config.yml");
        assertEquals("&6[ItemTag]", saved("prefix"));
        // Changes the prefix on disk only; the second start() then loads the plug-in again on the
        // same folder, and the reply proves the saved file was read and not overwritten with
        // defaults.
        Files.writeString(config, Files.readString(config).replace("&6[ItemTag]", "&2[Saved]"));
        start();
        assertEquals("[Saved] Here is your item tag.", command("itemtag get"));
    }

    @Test
    void noOrAnUnknownSubcommandPrintsTheHelp() {
        final String help = command("itemtag");
        // The help text is three lines and names both subcommands in quotes; an unknown subcommand
        // prints exactly the same text.
        assertEquals(3, help.split("\n").length);
        assertTrue(help.contains("\"/itemtag get\"") && help.contains("\"/itemtag config\""));
        assertEquals(help, command("itemtag foo"));
    }

    @Test
    void eachSubcommandNeedsItsPermissions() {
        player.setPermission("itemtag.get", false);
        player.setPermission("itemtag.editor", false);
        // Without its own node, get gives no item and config opens no menu.
        assertEquals(NO_PERM, command("itemtag get"));
        assertEquals(null, hand());
        assertEquals(NO_PERM, command("itemtag config"));
        assertEquals("Crafting", menu());
        player.setPermission("itemtag.get", true);
        player.setPermission("itemtag.editor", true);
        // itemtag.base alone is withdrawn, and every subcommand is refused even though its own
        // node is held.
        player.setPermission("itemtag.base", false);
        for (String line : new String[] {"itemtag", "itemtag get", "itemtag config"}) {
            assertEquals(NO_PERM, command(line));
        }
        assertEquals(null, hand());
    }

    @Test
    void theConsoleIsNotAPlayer() {
        final List<String> console = new ArrayList<>();
        // The console here is a plain CommandSender lambda, not a Player.
        server.dispatchCommand(message -> console.add(ChatColor.stripColor(message)), "itemtag get");
        assertEquals(List.of("[ItemTag] Only players can use this command."), console);
    }

    @Test
    void getGivesTheConfiguredGlowingTagAndTwiceAStackOfTwo() {
        assertEquals("[ItemTag] Here is your item tag.", command("itemtag get"));
        // A second get must add to the same stack: slot 0 ends as two tags and slot 1 stays empty.
        command("itemtag get");
        final ItemStack expected = new ItemStack(Material.NAME_TAG, 2);
        final ItemMeta meta = expected.getItemMeta();
        meta.setDisplayName("§eItem Tag");
        meta.setLore(Arrays.asList("§7Right-click, then type a new name", "§7for the item in your hand."));
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        expected.setItemMeta(meta);
        // The expected tag glows through an enchantment whose display is hidden by HIDE_ENCHANTS.
        expected.addUnsafeEnchantment(Enchantment.WATER_WORKER, 70);
        assertEquals(expected, hand());
        assertEquals(null, player.getInventory().getItem(1));
    }

    @Test
    void configOpensTheMainMenuWhoseButtonsOpenWhatTheyName() {
        command("itemtag config");
        assertEquals("ItemTag Config", menu());
        // Slots 4, 6 and 8 hold the three buttons; each opens a menu titled like the button, and
        // slot 0 of that menu returns to the main one.
        for (int slot : new int[] {4, 6, 8}) {
            final String button = player.getOpenInventory().getTopInventory().getItem(slot).getItemMeta().getDisplayName();
            server.click(player, slot);
            assertEquals(ChatColor.stripColor(button), menu());
            server.click(player, 0);
            assertEquals("ItemTag Config", menu());
        }
    }

    @Test
    void rightClickWithTheTagUsesItAndStartsARename() {
        command("itemtag get");
        received.clear();
        server.rightClick(player);
        assertEquals(List.of("Hold an item and type its new name in chat, or esc to cancel."), received);
        // Using the tag takes it from the hand, which leaves AIR rather than null.
        assertEquals(Material.AIR, hand().getType());
        say("esc");
        player.setItemInHand(new ItemStack(Material.DIAMOND));
        received.clear();
        // With editing ended by esc, a right-click with a diamond sends nothing, and the next chat
        // line is broadcast as normal chat.
        server.rightClick(player);
        assertEquals(List.of(), received);
        assertEquals("<Steve> hello", say("hello"));
    }

    @Test
    void alreadyEditingRefusesTheMenuAndKeepsTheTag() {
        command("itemtag get");
        command("itemtag get");
        command("itemtag get");
        // Three tags, of which the right-click uses one, leaving two.
        server.rightClick(player);
        assertEquals(2, hand().getAmount());
        assertEquals(ALREADY_EDITING, command("itemtag config"));
        assertEquals("Crafting", menu());
        received.clear();
        // A second right-click while already editing is refused and keeps the tag; esc then
        // returns the used tag, so the stack is three again.
        server.rightClick(player);
        assertEquals(List.of(ALREADY_EDITING), received);
        assertEquals(2, hand().getAmount());
        say("esc");
        assertEquals(3, hand().getAmount());
    }

    @Test
    void theNextChatLineRenamesTheHeldItem() {
        command("itemtag get");
        server.rightClick(player);
        final List<Thread> renamedOn = new ArrayList<>();
        // The anonymous subclass records which thread sets the meta. The test asserts it happened
        // exactly once, on this thread, so the rename runs from a scheduled task and not on the
        // chat thread.
        player.setItemInHand(new ItemStack(Material.DIAMOND, 3) {
            @Override
            public boolean setItemMeta(ItemMeta meta) {
                renamedOn.add(Thread.currentThread());
                return super.setItemMeta(meta);
            }
        });
        // The reply names the material, "&6" becomes "§6" in the display name, the amount of three
        // is kept, and editing ends, as the broadcast "again" shows.
        assertEquals("[ItemTag] Your DIAMOND is now called Shiny.", say("&6Shiny"));
        assertEquals(List.of(Thread.currentThread()), renamedOn);
        assertEquals("§6Shiny", hand().getItemMeta().getDisplayName());
        assertEquals(3, hand().getAmount());
        assertEquals("<Steve> again", say("again"));
    }

    @Test
    void aRenameRefusesAnEmptyHandAndTheTagItself() {
        command("itemtag get");
        server.rightClick(player);
        // The right-click used up the tag, so the hand holds only AIR; the refusal keeps editing
        // open.
        assertEquals("[ItemTag] Hold the item you want to rename.", say("Shiny"));
        command("itemtag get");
        // The next get puts a tag back in hand, and renaming it is refused. Editing is still open
        // after both refusals, as the cancel reply shows.
        assertEquals("[ItemTag] The item tag cannot rename itself.", say("Shiny"));
        assertEquals(CANCEL, say("esc"));
    }

    @Test
    void escOrChangecancelInAnyCaseEndsEditingAndGivesTheTagBack() {
        command("itemtag get");
        server.rightClick(player);
        // Cancel words match in any case, and each cancel returns the tag to the hand.
        assertEquals(CANCEL, say("ESC"));
        assertEquals(Material.NAME_TAG, hand().getType());
        server.rightClick(player);
        assertEquals(CANCEL, say("ChangeCancel"));
        assertEquals(Material.NAME_TAG, hand().getType());
        // Once editing has ended, "esc" is ordinary chat.
        assertEquals("<Steve> esc", say("esc"));
    }

    @Test
    void menuClicksAreCancelledButNotThoseOutsideOrInTheOwnInventory() {
        command("itemtag config");
        assertTrue(server.click(player, 4));
        assertEquals("Messages Editor", menu());
        // Slot 0 of the Messages Editor goes back to the main menu, and slot 1 there is a menu
        // slot too, so that click is cancelled.
        assertTrue(server.click(player, 0));
        assertTrue(server.click(player, 1));
        // Raw slot 20 lies in Steve's own inventory, and -999 is outside the window; neither click
        // is cancelled.
        assertFalse(server.click(player, 20));
        assertFalse(server.click(player, -999));
        player.setItemInHand(new ItemStack(Material.DIAMOND));
        // Raw slot 9 is taken as the first slot below a nine-slot menu, where the held diamond is.
        // A shift-click or double-click there could move or gather items into the menu, so both
        // must be cancelled, and the diamond and the menu must stay put.
        assertTrue(server.click(player, 9, ClickType.SHIFT_LEFT));
        assertTrue(server.click(player, 9, ClickType.DOUBLE_CLICK));
        assertEquals(Material.DIAMOND, hand().getType());
        assertEquals("ItemTag Config", menu());
        assertTrue(server.click(player, 0));
        assertEquals("Crafting", menu());
    }

    @Test
    void thePrefixEditShowsTheCurrentOneAndChangesLaterMessages() {
        command("itemtag config");
        received.clear();
        // Slot 2 of the main menu closes it and shows the current prefix; the next chat line
        // becomes the new prefix and is saved with its "&" codes.
        server.click(player, 2);
        assertEquals("Crafting", menu());
        assertTrue(received.contains("Current message: [ItemTag]"));
        say("&2[New]");
        assertEquals("[New] Here is your item tag.", command("itemtag get"));
        assertEquals("&2[New]", saved("prefix"));
    }

    @Test
    void theMessagesEditorSavesEachMessageUnderItsKey() {
        final String[] keys = {"change-success", "spawn-tag", "no-perm", "not-player", "not-holding-item", "cancel", "is-item", "already-editing"};
        // Slots 1 to 8 of the Messages Editor edit the keys in the order of the keys array. For
        // example, slot 2 sets spawn-tag, so after the loop get answers with the prefix followed
        // by "text 2".
        for (int slot = 1; slot <= 8; slot++) {
            command("itemtag config");
            server.click(player, 4);
            server.click(player, slot);
            say("text " + slot);
            assertEquals("text " + slot, saved("messages." + keys[slot - 1]));
        }
        assertEquals("[ItemTag] text 2", command("itemtag get"));
    }

    @Test
    void theTagEditorRenamesTheTagThatGetGives() {
        command("itemtag config");
        server.click(player, 8);
        // In the Tag Editor, slot 4 edits tag.name; a tag given afterwards carries the new name,
        // and a right-click still uses it up.
        server.click(player, 4);
        say("&dMagic Tag");
        command("itemtag get");
        assertEquals("§dMagic Tag", hand().getItemMeta().getDisplayName());
        assertEquals("&dMagic Tag", saved("tag.name"));
        server.rightClick(player);
        assertEquals(Material.AIR, hand().getType());
    }

    @Test
    void theGuiEditorRetitlesTheMainMenu() {
        command("itemtag config");
        server.click(player, 6);
        // In the GUI Editor, slot 4 edits gui.title. After the rename, the main menu still answers
        // its buttons: slot 8 opens the Tag Editor.
        server.click(player, 4);
        say("&5My Menu");
        command("itemtag config");
        assertEquals("My Menu", menu());
        assertTrue(server.click(player, 8));
        assertEquals("Tag Editor", menu());
        assertEquals("&5My Menu", saved("gui.title"));
    }

    @Test
    void dragsOverTheMenusAreCancelled() {
        // A drag with no menu open is not cancelled; a drag over the main menu or a sub-menu is.
        assertFalse(server.drag(player));
        command("itemtag config");
        assertTrue(server.drag(player));
        server.click(player, 4);
        assertTrue(server.drag(player));
    }
}
