package com.example.examplemod;

import com.example.examplemod.mixin.CreativeModeTabMixin;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.client.CreativeModeTabs;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import static org.junit.jupiter.api.Assertions.*;

class UniversalBlockingTest {
    @TempDir
    static Path game;
    final Level level = new Level();
    final Player player = new Player(level);
    final Inventory inventory = player.m_150109_();

    @BeforeAll
    static void boot() throws Exception {
        Main.boot(game);
    }

    static void config(String toml) throws Exception {
        Files.writeString(game.resolve("config/universalblocking-common.toml"), toml);
        Blockings.reloadConfig();
    }

    static ItemStack stack(String id, String... tags) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)));
        for (String tag : tags) stack.m_41720_().m_204114_().tags.add(TagKey.m_203882_(ForgeRegistries.ITEMS.getRegistryKey(), new ResourceLocation(tag)));
        return stack;
    }

    static BlockState block(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id)).m_49966_();
    }

    static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    Player holding(String id) {
        player.m_8061_(EquipmentSlot.MAINHAND, stack(id));
        return player;
    }

    List<String> run(String command, int result) throws Exception {
        CommandSourceStack source = new CommandSourceStack(player, 2, new ArrayList<>());
        assertEquals(result, Main.dispatcher.execute(command, source));
        return source.sent();
    }

    // The rules refuse the event made from the first value and let the one made from the second through
    static void refuses(String rules, String blocked, String allowed, Function<String, Event> event) throws Exception {
        config(rules);
        assertTrue(post(event.apply(blocked)));
        assertFalse(post(event.apply(allowed)));
    }

    @Test
    void startWritesTheConfigAndRulesSkipBlankEntries() throws Exception {
        config("R_Chunk_Radius = 9\nItem_Blocked = ['', 'minecraft:sand RU', 'minecraft:sand D']");
        String file = Files.readString(game.resolve("config/universalblocking-common.toml"));
        assertTrue(file.contains("#  D Damage - Prevents attack with an item.\n") && file.contains("R_Chunk_Radius = 1\n"));
        assertEquals(Set.of('R', 'U', 'D'), Blockings.getBlockedRules().get("minecraft:sand"));
        assertEquals(1, Blockings.getBlockedRules().size());
    }

    @Test
    void tagitemListsTheHeldItemsTags() throws Exception {
        assertEquals(List.of("No item in main hand!"), run("tagitem", 0));
        player.m_8061_(EquipmentSlot.MAINHAND, stack("minecraft:blaze_rod", "forge:rods"));
        assertEquals(List.of("Tags for minecraft:blaze_rod:", "  - forge:rods"), run("tagitem", 1));
    }

    @Test
    void tagallListsInventoryAndArmor() throws Exception {
        assertEquals("No items found in inventory!", run("tagall", 0).get(1));
        player.m_8061_(EquipmentSlot.HEAD, stack("minecraft:leather_helmet"));
        assertTrue(run("tagall", 1).contains("head: minecraft:leather_helmet (Count: 1)"));
    }

    @Test
    void ubrReloadsTheFileAndRebuildsTheTabs() throws Exception {
        config("");
        stack("minecraft:apple");
        Files.writeString(game.resolve("config/universalblocking-common.toml"), "Item_Blocked = ['minecraft:apple T']");
        assertEquals(List.of("\u2705 Config reloaded!"), run("ubr", 1));
        assertFalse(CreativeTabHandler.CUSTOM_TAB.toString().contains("minecraft:apple"));
        assertThrows(CommandSyntaxException.class, () -> Main.dispatcher.execute("ubr", new CommandSourceStack(player, 1, null)));
    }

    @Test
    void customTabDropsItemsOfTRules() throws Exception {
        stack("minecraft:emerald", "forge:gems");
        stack("minecraft:copper_ingot", "forge:ingots/copper");
        stack("minecraft:bread");
        config("Item_Blocked = ['minecraft:iron_ingot T', '*_sword T']\nTag_Blocked = ['forge:gems T', '*:ingots* T']");
        CreativeModeTabs.rebuildCreativeTabContents();
        String tab = CreativeTabHandler.CUSTOM_TAB.toString();
        assertTrue(tab.contains("minecraft:bread"));
        for (String id : List.of("iron_ingot", "golden_sword", "emerald", "copper_ingot")) assertFalse(tab.contains(id), id);
    }

    @Test
    void mixinDropsTStacksFromBothListsUnlessUnlockedByQ() throws Exception {
        config("Item_Blocked = ['minecraft:flint T', 'minecraft:quartz Q']\nTag_Blocked = ['forge:gems T']");
        List<ItemStack> items = new ArrayList<>(List.of(stack("minecraft:flint"), stack("minecraft:amethyst_shard", "forge:gems"),
                stack("minecraft:quartz", "forge:gems"), stack("minecraft:clay_ball")));
        Set<ItemStack> search = new HashSet<>(items);
        CreativeModeTabMixin mixin = new CreativeModeTabMixin() {};
        Field list = CreativeModeTabMixin.class.getDeclaredField("displayItems");
        Field set = CreativeModeTabMixin.class.getDeclaredField("displayItemsSearchTab");
        Method inject = CreativeModeTabMixin.class.getDeclaredMethod("universalblocking_buildContents", boolean.class, CallbackInfo.class);
        AccessibleObject.setAccessible(new AccessibleObject[] {list, set, inject}, true);
        list.set(mixin, items);
        set.set(mixin, search);
        inject.invoke(mixin, true, new CallbackInfo("buildContents", false));
        assertEquals("[1 minecraft:quartz, 1 minecraft:clay_ball]", items.toString());
        assertEquals(new HashSet<>(items), search);
    }

    @Test
    void qLiftsTagRulesOnly() throws Exception {
        config("Item_Blocked = ['minecraft:gold_ingot Q', 'minecraft:netherite_ingot QD']\nTag_Blocked = ['*:ingots D']");
        for (String id : List.of("iron_ingot", "gold_ingot", "netherite_ingot")) stack("minecraft:" + id, "forge:ingots");
        assertTrue(Blockings.isBlocked(stack("minecraft:iron_ingot").m_41720_(), 'D'));
        assertFalse(Blockings.isBlocked(stack("minecraft:gold_ingot").m_41720_(), 'D'));
        assertTrue(Blockings.isBlocked(stack("minecraft:gold_ingot").m_41720_(), 'Q'));
        assertTrue(Blockings.isBlocked(stack("minecraft:netherite_ingot").m_41720_(), 'D'));
    }

    @Test
    void matchesPatternRules() {
        assertTrue(BlockingUtils.matchesPattern("othermod:iron_plate", "iron_*"));
        assertTrue(BlockingUtils.matchesPattern("minecraft:oak_wood", "*wood*"));
        assertTrue(BlockingUtils.matchesPattern("minecraft:iron_ingot", "minecraft:*_ingot"));
        assertTrue(BlockingUtils.matchesPattern("minecraft:stick", "minecraft:*"));
        assertTrue(BlockingUtils.matchesPattern("minecraft:stick", "minecraft:stick"));
        assertFalse(BlockingUtils.matchesPattern("othermod:stick", "minecraft:stick"));
        assertFalse(BlockingUtils.matchesPattern("minecraft:sticky", "*:stick"));
        assertFalse(BlockingUtils.matchesPattern(null, "*"));
    }

    @Test
    void dRefusesAttacks() throws Exception {
        refuses("Item_Blocked = ['minecraft:stick D']", "minecraft:stick", "minecraft:diamond", id -> new AttackEntityEvent(holding(id)));
    }

    @Test
    void uRefusesUse() throws Exception {
        refuses("Item_Blocked = ['minecraft:fishing_rod U']", "minecraft:fishing_rod", "minecraft:stick",
                id -> new PlayerInteractEvent.RightClickItem(holding(id)));
    }

    @Test
    void iRefusesBlockInterfaces() throws Exception {
        level.m_46597_(new BlockPos(1, 64, 1), block("minecraft:chest"));
        refuses("Item_Blocked = ['minecraft:chest I']", "1", "2", x -> new PlayerInteractEvent.RightClickBlock(player, new BlockPos(Integer.parseInt(x), 64, 1)));
    }

    @Test
    void pRefusesPlacement() throws Exception {
        refuses("Item_Blocked = ['minecraft:dirt P']", "minecraft:dirt", "minecraft:stone", id -> new BlockEvent.EntityPlaceEvent(block(id), player));
    }

    @Test
    void bRefusesBreakingWithTaggedItems() throws Exception {
        stack("minecraft:diamond_sword", "minecraft:swords");
        refuses("Tag_Blocked = ['*:swords B']", "minecraft:diamond_sword", "minecraft:stick", id -> new BlockEvent.BreakEvent(holding(id)));
    }

    @Test
    void messagesFollowTheSetting() throws Exception {
        refuses("Item_Blocked = ['minecraft:stick D']", "minecraft:stick", "minecraft:diamond", id -> new AttackEntityEvent(holding(id)));
        refuses("Item_Blocked = ['minecraft:stick D']\nShow_Blocked_Messages = false", "minecraft:stick", "minecraft:diamond", id -> new AttackEntityEvent(holding(id)));
        assertEquals(List.of("minecraft:stick is blocked!"), player.messages);
    }

    @Test
    void aMovesBlockedArmorIntoTheInventory() throws Exception {
        config("Item_Blocked = ['minecraft:iron_helmet A']");
        player.m_8061_(EquipmentSlot.HEAD, stack("minecraft:iron_helmet"));
        player.m_8061_(EquipmentSlot.FEET, stack("minecraft:iron_boots"));
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        assertEquals("[0 minecraft:air, 1 minecraft:iron_boots, 1 minecraft:iron_helmet]",
                List.of(player.m_6844_(EquipmentSlot.HEAD), player.m_6844_(EquipmentSlot.FEET), inventory.m_8020_(0)).toString());
    }

    @Test
    void zDeletesBlockedItemsEverywhere() throws Exception {
        inventory.m_36054_(stack("minecraft:diamond"));
        inventory.m_36054_(stack("minecraft:stick"));
        player.f_36096_.f_38839_.add(new Slot(stack("minecraft:diamond")));
        refuses("Item_Blocked = ['minecraft:diamond Z']", "minecraft:diamond", "minecraft:stick", id -> new EntityJoinLevelEvent(new ItemEntity(level, stack(id))));
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        assertEquals("[0 minecraft:air, 1 minecraft:stick, 0 minecraft:air]",
                List.of(inventory.m_8020_(0), inventory.m_8020_(1), player.f_36096_.f_38839_.get(0).m_7993_()).toString());
    }

    @Test
    void cEmptiesBlockedCrafts() throws Exception {
        config("Item_Blocked = ['minecraft:stick C']");
        ItemStack sticks = stack("minecraft:stick"), bread = stack("minecraft:bread");
        post(new PlayerEvent.ItemCraftedEvent(player, sticks));
        post(new PlayerEvent.ItemCraftedEvent(player, bread));
        assertEquals("[0 minecraft:stick, 1 minecraft:bread]", List.of(sticks, bread).toString());
    }

    @Test
    void rReplacesBlocksWithinTheChunkRadius() throws Exception {
        config("Item_Blocked = ['minecraft:sand R', 'minecraft:dirt R!minecraft:gold_block']");
        List<BlockPos> positions = List.of(new BlockPos(15, -64, 0), new BlockPos(0, 319, 15), new BlockPos(16, 64, 0));
        for (int i = 0; i < 3; i++) level.m_46597_(positions.get(i), block(i == 1 ? "minecraft:dirt" : "minecraft:sand"));
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        assertEquals(List.of(block("minecraft:air"), block("minecraft:gold_block"), block("minecraft:sand")),
                positions.stream().map(level::m_8055_).toList());
    }
}
