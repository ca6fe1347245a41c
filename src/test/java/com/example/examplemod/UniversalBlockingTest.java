/*
 * Drives the mod end to end through Main. The server is booted once into a temporary game
 * directory. config writes the TOML file and reloads it with /ubr, and host feeds "; "-separated
 * lines to Main.run. The level, player and added tags live in Main's static fields and carry over
 * between test methods, so each test sets up the tags, items and rules it relies on. Every config
 * call replaces the whole file, so keys it leaves out fall back to the spec's defaults.
 */
package com.example.examplemod;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.*;
import java.util.*;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class UniversalBlockingTest {
    @TempDir
    static Path game;

    @BeforeAll
    static void boot() throws Exception {
        Main.boot(game);
    }

    static void config(String toml) throws Exception {
        Files.writeString(game.resolve("config/universalblocking-common.toml"), toml);
        assertEquals("\u2705 Config reloaded!", host("/ubr"));
    }

    static String host(String lines) {
        String out = null;
        // Earlier lines run only for their effects; only the last line's output is returned.
        for (String line : lines.split("; ")) out = Main.run(line);
        return out;
    }

    static void refuses(String rules, String blocked, String allowed) throws Exception {
        // Blocked messages are turned off so that a refusal returns exactly "refused", with no
        // player lines appended.
        config("Show_Blocked_Messages = false\n" + rules);
        assertEquals("refused", host(blocked));
        assertEquals("done", host(allowed));
    }

    @Test
    void startWritesTheConfigAndSkipsBlankEntries() throws Exception {
        // The blank entry must be skipped and the two sand entries merged. The file must come back
        // with R_Chunk_Radius = 1 in place of 9.
        config("R_Chunk_Radius = 9\nItem_Blocked = ['', 'minecraft:sand RU', 'minecraft:sand D']");
        String file = Files.readString(game.resolve("config/universalblocking-common.toml"));
        assertTrue(file.contains("#  D Damage") && file.contains("R_Chunk_Radius = 1\n"));
        assertEquals(Map.of("minecraft:sand", Set.of('R', 'U', 'D')), Blockings.getBlockedRules());
    }

    @Test
    void tagitemListsTheHeldItemsTags() throws Exception {
        assertEquals("No item in main hand!", host("equip mainhand air; /tagitem"));
        assertEquals("Tags for minecraft:blaze_rod:\n  - forge:rods", host("tag blaze_rod forge:rods; equip mainhand blaze_rod; /tagitem"));
    }

    @Test
    void tagallListsInventoryAndArmor() throws Exception {
        List<String> sent = new ArrayList<>();
        // A fresh player with an empty inventory at permission level 2; the second line it is sent
        // must be the empty-inventory notice.
        Main.dispatcher.execute("tagall", new CommandSourceStack(new Player(new Level()), 2, sent));
        assertEquals("No items found in inventory!", sent.get(1));
        assertTrue(host("equip head leather_helmet; /tagall").contains("head: minecraft:leather_helmet (Count: 1)"));
    }

    @Test
    void ubrReloadsTheFileAndRebuildsTheTabs() throws Exception {
        host("give apple");
        config("");
        assertTrue(host("tabs").contains("minecraft:apple"));
        config("Item_Blocked = ['minecraft:apple T']");
        assertFalse(host("tabs").contains("minecraft:apple"));
        // A level-1 source must be rejected; CommandDispatcher reports a failed requirement as
        // CommandSyntaxException.
        assertThrows(CommandSyntaxException.class, () -> Main.dispatcher.execute("ubr", new CommandSourceStack(null, 1, null)));
    }

    @Test
    void tRemovesItemsAndTagsFromTheCustomTab() throws Exception {
        host("tag emerald forge:gems; tag copper_ingot forge:ingots/copper; give bread; give iron_ingot; give golden_sword");
        // Covers each way T can match: an exact id, an id pattern, an exact tag and a tag pattern,
        // with bread as the control.
        config("Item_Blocked = ['minecraft:iron_ingot T', '*_sword T']\nTag_Blocked = ['forge:gems T', '*:ingots* T']");
        String tab = host("tabs");
        assertTrue(tab.contains("minecraft:bread"));
        for (String id : List.of("iron_ingot", "golden_sword", "emerald", "copper_ingot")) assertFalse(tab.contains(id), id);
    }

    @Test
    void qLiftsTagRulesOnly() throws Exception {
        host("tag iron_ingot forge:ingots; tag gold_ingot forge:ingots; tag netherite_ingot forge:ingots");
        // iron_ingot is refused through the tag rule. gold_ingot passes because its Q rule skips
        // tag rules, and netherite_ingot is still refused by its own D.
        refuses("Item_Blocked = ['minecraft:gold_ingot Q', 'minecraft:netherite_ingot QD']\nTag_Blocked = ['*:ingots D']",
                "equip mainhand iron_ingot; attack", "equip mainhand gold_ingot; attack");
        assertEquals("refused", host("equip mainhand netherite_ingot; attack"));
    }

    @Test
    void dRefusesAttacksAndTellsThePlayer() throws Exception {
        config("Item_Blocked = ['minecraft:stick D']");
        // Messages are on by default, so Main.run appends the player line after "refused".
        assertEquals("refused\n[to player] minecraft:stick is blocked!", host("equip mainhand stick; attack"));
        assertEquals("done", host("equip mainhand diamond; attack"));
    }

    @Test
    void uRefusesUse() throws Exception {
        refuses("Item_Blocked = ['minecraft:fishing_rod U']", "equip mainhand fishing_rod; use", "equip mainhand stick; use");
    }

    @Test
    void iRefusesBlockInterfaces() throws Exception {
        // 2 64 1 was never set and reads as air, so clicking it must pass.
        refuses("Item_Blocked = ['minecraft:chest I']", "set 1 64 1 chest; click 1 64 1", "click 2 64 1");
    }

    @Test
    void pRefusesPlacement() throws Exception {
        refuses("Item_Blocked = ['minecraft:dirt P']", "place dirt", "place stone");
    }

    @Test
    void bRefusesBreakingWithTaggedItems() throws Exception {
        host("tag diamond_sword minecraft:swords");
        // B checks the held tool's tags, so the tagged sword is refused and the stick is not.
        refuses("Tag_Blocked = ['*:swords B']", "equip mainhand diamond_sword; break", "equip mainhand stick; break");
    }

    @Test
    void aMovesBlockedArmorIntoTheInventory() throws Exception {
        config("Item_Blocked = ['minecraft:iron_helmet A']");
        String inventory = host("equip head iron_helmet; equip feet iron_boots; tick; /tagall");
        assertTrue(inventory.contains("feet: minecraft:iron_boots") && inventory.contains(": minecraft:iron_helmet"));
        // Player keeps HEAD at inventory index 39 (34 plus ordinal 5), so the helmet must have
        // left that slot.
        assertFalse(inventory.contains("head:") || inventory.contains("Slot 39"));
    }

    @Test
    void zDeletesBlockedItemsEverywhere() throws Exception {
        refuses("Item_Blocked = ['minecraft:diamond Z']", "drop diamond", "drop stick");
        // The drop covers the join event; opening a container and ticking covers clearing in menu
        // slots and in the inventory.
        host("give diamond; give stick; open diamond stick; tick");
        assertEquals("container: [0 minecraft:air, 1 minecraft:stick]", host("open"));
        assertTrue(host("/tagall").contains(": minecraft:stick") && !host("/tagall").contains("diamond"));
    }

    @Test
    void cEmptiesBlockedCrafts() throws Exception {
        config("Item_Blocked = ['minecraft:stick C']");
        // startsWith, because the blocked message follows the count.
        assertTrue(host("craft stick").startsWith("crafted 0 minecraft:stick"));
        assertEquals("crafted 1 minecraft:bread", host("craft bread"));
    }

    @Test
    void rReplacesBlocksWithinTheChunkRadius() throws Exception {
        config("Item_Blocked = ['minecraft:sand R', 'minecraft:dirt R!minecraft:gold_block']");
        // x 15 and 16 sit on either side of the chunk 0/1 border, and y -64 and 319 are the lowest
        // and highest rows. Twenty ticks always include one counter value divisible by 20, so a
        // pass runs whatever earlier tests ticked.
        host("set 15 -64 0 sand; set 0 319 15 dirt; set 16 64 0 sand; tick 20");
        assertEquals("minecraft:air minecraft:gold_block minecraft:sand", host("block 15 -64 0") + " " + host("block 0 319 15") + " " + host("block 16 64 0"));
        // Radius 2 widens the scan to chunks -1 through 1, which reaches x 16.
        config("R_Chunk_Radius = 2\nItem_Blocked = ['minecraft:sand R']");
        assertEquals("minecraft:air", host("tick 20; block 16 64 0"));
    }
}
