/*
 * Declares the mod's configuration spec: two string lists of blocking rules, a chunk radius for
 * the R flag and a toggle for blocked messages. The static block assigns every value and then
 * builds SPEC, which the mod registers as its common config file. Three placeholder string entries
 * with empty defaults carry the explanatory comments into that file.
 */
package com.example.examplemod;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = UniversalBlocking.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    public static final ForgeConfigSpec SPEC;

    // Config values
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ITEM_BLOCKED;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> TAG_BLOCKED;
    public static final ForgeConfigSpec.BooleanValue SHOW_BLOCKED_MESSAGES;

    public static final ForgeConfigSpec.IntValue R_CHUNK_RADIUS;

    static {
        // The builder calls run in order, and that order fixes the order of entries and comments
        // in the generated file.
        ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

        // The comment attaches to the next defined entry, so this text appears above the
        // placeholder "Info_Usage", which holds an empty string.
        BUILDER.comment("Universal Blocking Configuration",
                        "Format: 'modid:item/blocks flags' or 'modid:tag flags'",
                        "Wildcards are supported: 'minecraft:iron_* UB', '*:tools D', '*:woo*', etc.",
                        "",
                        " Available flags:",
                        "  D Damage - Prevents attack with an item.",
                        "  U Use - Prevents use of an item (right click).",
                        "  I Interface - Prevents interactions with a block's interface.",
                        "  P Placement - Prevents block placement.",
                        "  B Break - Prevents the item from breaking blocks.",
                        "  A Armor - Prevents wearing armor.",
                        "  Z Delete item - Removes an item from inventory, containers and dropped items.",
                        "  C Craft - Prevents item crafting.",
                        "  Q Unlock - Removes any blocking of a single item from a tag.",
                        "  R Replace - Replaces a block with air or specified block.",
                        "  T Creative Tab - Removes the item from creative tabs.",
                         "")
                .define("Info_Usage", "");

        // The default list holds one empty string, and the validator accepts any String element;
        // rules follow the "id flags" format described in the usage text.
        ITEM_BLOCKED = BUILDER.defineList("Item_Blocked", Arrays.asList(""), o -> o instanceof String);

        TAG_BLOCKED = BUILDER.defineList("Tag_Blocked", Arrays.asList(""), o -> o instanceof String);

        // The examples show flags written after a single space, and the R!block form that chooses
        // a replacement block.
        BUILDER.comment(" For R flag:",
                        "  Default: R (replaces with air)",
                        "  With block: R!minecraft:iron_block (replaces with specified block)",
                        "",
                        "Examples:",
                        "  'minecraft:stick D' - Cannot attack with this item.",
                        "  'minecraft:fishing_rod U' - Cannot use this item.",
                        "  'minecraft:diamond Z' - Item is removed everywhere.",
                        "  'minecraft:sand R' - Block is replaced with air.",
                        "  'minecraft:dirt R!minecraft:gold_block' - Block is replaced with gold.",
                        "  '*:swords D' - Cannot attack with any swords (tag).",
                        "",
                        "")
                .define("Info_Examples", "");

        R_CHUNK_RADIUS = BUILDER
                .comment("Replace Settings (R flag)",
                        "Chunk radius for R flag scanning (1-8, 1 = current chunk only)")
                .defineInRange("R_Chunk_Radius", 1, 1, 8);

        // Messages
        SHOW_BLOCKED_MESSAGES = BUILDER
                .comment("Messages",
                        "Show messages when an item or block is blocked.",
                        "Set to true to enable messages, false to disable them.")
                .define("Show_Blocked_Messages", true);

        BUILDER.comment("", "Mod created by Jorvald", "Мод создан Jorvald", "")
                .define("Info_Credits", "");

        // build() must run after every define call, since SPEC contains only the entries defined
        // before it; this is the spec passed to registerConfig when the mod is constructed.
        SPEC = BUILDER.build();
    }
}
