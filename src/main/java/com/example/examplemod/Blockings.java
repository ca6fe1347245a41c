/*
 * Turns the Item_Blocked and Tag_Blocked config lists into a map from rule key to flag letters. It
 * then cancels or undoes player actions whose item matches a rule that carries that action's
 * letter. Until init runs the map is empty, so nothing is blocked. Each event handler passes its
 * item and letter to deny, which asks findRule for the first matching key, cancels the event when
 * there is one and may message the player. The tick handler also empties denied armor, inventory
 * and open-menu slots and, every 20 ticks, rewrites nearby blocks using the replacements map.
 */
package com.example.examplemod;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.util.*;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

// Holds the rules built from Config and enforces every flag but T
@Mod.EventBusSubscriber(modid = UniversalBlocking.MOD_ID)
public class Blockings {
    /**
     * Keys are item patterns as written, or "tag:" plus the tag pattern. Values are flag letters.
     * Insertion order puts item rules before tag rules, and findRule returns the first key that
     * matches.
     */
    private static Map<String, Set<Character>> blockedRules = new LinkedHashMap<>();
    /**
     * Maps a rule key to the block id written after '!' in its entry; replaceBlocks falls back to
     * minecraft:air for keys without one.
     */
    private static final Map<String, String> replacements = new HashMap<>();

    /**
     * Returns the live map, so a caller that keeps it still sees the old rules after init swaps in
     * a new one.
     */
    public static Map<String, Set<Character>> getBlockedRules() {
        return blockedRules;
    }

    /**
     * A new map is built rather than cleared, so a map handed out earlier keeps the old rules;
     * both lists are read fresh from Config on each call.
     */
    public static void init() {
        blockedRules = new LinkedHashMap<>();
        replacements.clear();
        for (String entry : Config.ITEM_BLOCKED.get()) addRule("", entry);
        for (String entry : Config.TAG_BLOCKED.get()) addRule("tag:", entry);
    }

    /**
     * Example: "minecraft:dirt R!minecraft:gold_block" gives key minecraft:dirt, flag R and
     * replacement minecraft:gold_block. Repeated keys merge their letters ("sand RU" then "sand D"
     * gives R, U, D), and a later '!' overwrites the earlier replacement.
     */
    private static void addRule(String prefix, String entry) {
        // The added space makes split always return two parts, so an entry with no flags gets an
        // empty second part rather than a one-element array.
        String[] parts = (entry.trim() + " ").split("\\s+", 2);
        // A blank or whitespace-only entry splits to an empty id and is skipped.
        if (parts[0].isEmpty()) return;
        String[] flags = parts[1].trim().split("!", 2);
        if (flags.length > 1) replacements.put(prefix + parts[0], flags[1]);
        Set<Character> set = blockedRules.computeIfAbsent(prefix + parts[0], k -> new HashSet<>());
        // Every character becomes a flag, case kept and inner spaces included; an id with no flags
        // still gets an empty set.
        flags[0].chars().forEach(c -> set.add((char) c));
    }

    /**
     * setConfig has to run before init so that init reads the lists from the file just loaded.
     */
    public static void reloadConfig() {
        CommentedFileConfig config = CommentedFileConfig.builder(FMLPaths.CONFIGDIR.get()
                .resolve("universalblocking-common.toml")).sync().preserveInsertionOrder().build();
        config.load();
        Config.SPEC.setConfig(config);
        init();
    }

    // An item matched by an item rule with Q is not blocked by tag rules
    public static boolean isBlocked(Item item, char flag) {
        return findRule(item, flag) != null;
    }

    /**
     * Walks the rules in map order and returns the first key whose letters include flag and which
     * CreativeTabHandler.shouldRemove matches against a one-item stack; returns null when none
     * does.
     */
    private static String findRule(Item item, char flag) {
        // For any flag but Q this recurses once into isBlocked(item, 'Q'); that inner call
        // short-circuits on flag == 'Q', so recursion stops there, and a Q check consults item
        // rules only. Example: with an item rule gold_ingot Q and a D tag rule covering
        // gold_ingot, a D check skips the tag rule and finds nothing.
        boolean itemRulesOnly = flag == 'Q' || isBlocked(item, 'Q');
        for (Map.Entry<String, Set<Character>> rule : blockedRules.entrySet()) {
            String key = rule.getKey();
            if (rule.getValue().contains(flag) && !(itemRulesOnly && key.startsWith("tag:"))
                    && CreativeTabHandler.shouldRemove(new ItemStack(item), key)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Returns true whenever the item is blocked for flag, even with no event to cancel, so callers
     * without an event undo the action themselves.
     */
    private static boolean deny(Event event, Entity entity, Item item, char flag) {
        if (!isBlocked(item, flag)) return false;
        if (event != null) event.setCanceled(true);
        if (Config.SHOW_BLOCKED_MESSAGES.get() && entity instanceof Player player) {
            player.m_5661_(Component.m_237113_(BlockingUtils.getItemId(item) + " is blocked!").m_130940_(ChatFormatting.RED), true);
        }
        return true;
    }

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        // Checks the stack from the attacker's m_21205_, not the entity being hit.
        deny(event, event.getEntity(), event.getEntity().m_21205_().m_41720_(), 'D');
    }

    @SubscribeEvent
    public static void onUse(PlayerInteractEvent.RightClickItem event) {
        deny(event, event.getEntity(), event.getItemStack().m_41720_(), 'U');
    }

    @SubscribeEvent
    public static void onInterface(PlayerInteractEvent.RightClickBlock event) {
        // Checks the item form of the clicked block, so a rule on minecraft:chest stops placed
        // chests from being opened.
        deny(event, event.getEntity(), event.getLevel().m_8055_(event.getPos()).m_60734_().m_5456_(), 'I');
    }

    @SubscribeEvent
    public static void onPlace(BlockEvent.EntityPlaceEvent event) {
        deny(event, event.getEntity(), event.getPlacedBlock().m_60734_().m_5456_(), 'P');
    }

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent event) {
        // Checks the breaking player's m_21205_ item, not the block being broken.
        deny(event, event.getPlayer(), event.getPlayer().m_21205_().m_41720_(), 'B');
    }

    @SubscribeEvent
    public static void onCraft(PlayerEvent.ItemCraftedEvent event) {
        // This event is not cancelled, so the result stack's count is set to 0 instead.
        if (deny(null, event.getEntity(), event.getCrafting().m_41720_(), 'C')) event.getCrafting().m_41764_(0);
    }

    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof ItemEntity drop) deny(event, drop, drop.m_32055_().m_41720_(), 'Z');
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Forge fires this in both phases and on both sides; this keeps a single server-side pass
        // per player tick.
        if (event.phase != TickEvent.Phase.END || event.side != LogicalSide.SERVER) return;
        Player player = event.player;
        Inventory inventory = player.m_150109_();

        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = player.m_6844_(slot);
            // m_36054_ runs only after the armor is denied, and the slot is cleared only when it
            // returns true. Armor that cannot be stored stays worn and is denied again on the next
            // tick.
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR && deny(null, player, stack.m_41720_(), 'A')
                    && inventory.m_36054_(stack)) {
                player.m_8061_(slot, ItemStack.f_41583_);
            }
        }

        for (int i = 0; i < inventory.m_6643_(); i++) {
            // Blocked stacks are deleted, not moved, at every inventory index and then in every
            // slot of the f_36096_ menu.
            if (deny(null, player, inventory.m_8020_(i).m_41720_(), 'Z')) inventory.m_6836_(i, ItemStack.f_41583_);
        }
        for (Slot slot : player.f_36096_.f_38839_) {
            if (deny(null, player, slot.m_7993_().m_41720_(), 'Z')) slot.m_5852_(ItemStack.f_41583_);
        }

        // Runs only on ticks where the f_19797_ counter is a multiple of 20, because each pass
        // reads every block in the area.
        if (player.f_19797_ % 20 == 0) replaceBlocks(player);
    }

    // R_Chunk_Radius 1 is the player's chunk alone
    private static void replaceBlocks(Player player) {
        Level level = player.f_19853_;
        // r is radius minus 1, so the scanned square is 2r+1 chunks wide. >> 4 floors, so x -1
        // lands in chunk -1. Example: radius 2 at x 0 gives r 1 and x from -16 to 31, three
        // chunks, which is 48 × 48 columns over the full height.
        int r = Config.R_CHUNK_RADIUS.get() - 1, chunkX = player.m_20183_().m_123341_() >> 4, chunkZ = player.m_20183_().m_123343_() >> 4;
        for (int x = (chunkX - r) * 16; x < (chunkX + r + 1) * 16; x++) {
            for (int z = (chunkZ - r) * 16; z < (chunkZ + r + 1) * 16; z++) {
                for (int y = level.m_141937_(); y < level.m_151558_(); y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    String rule = findRule(level.m_8055_(pos).m_60734_().m_5456_(), 'R');
                    // The replacement is looked up by the matched rule's key, so it applies to
                    // every block that rule covers.
                    if (rule != null) level.m_46597_(pos, ForgeRegistries.BLOCKS.getValue(new ResourceLocation(replacements.getOrDefault(rule, "minecraft:air"))).m_49966_());
                }
            }
        }
    }
}
