/*
 * Adds two commands that list the item tags of a player's stacks in chat. "tagitem" reports the
 * main-hand stack; "tagall" walks every inventory index and then every equipment slot, handing
 * each stack for which m_41619_ is false to displayItemTags, which prints the id, the count and
 * one line per tag. Both commands are gated by the same m_6761_(2) check.
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class CommandHandler {

    /**
     * Called with Forge's command registration event; each register call adds a root command node
     * to that event's dispatcher.
     */
    public static void registerCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // /tagitem
        dispatcher.register(Commands.m_82127_("tagitem")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> showMainHandTags(ctx.getSource())));

        // /tagall
        dispatcher.register(Commands.m_82127_("tagall")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> showAllInventoryTags(ctx.getSource())));

    }

    /**
     * Returns 0 with a red message when m_41619_ reports the main-hand stack as empty; otherwise
     * it prints a header and the tags and returns 1 as the command result.
     */
    private static int showMainHandTags(CommandSourceStack source) throws CommandSyntaxException {
        Player player = source.m_81375_();
        ItemStack mainHand = player.m_21205_();

        if (mainHand.m_41619_()) {
            source.m_81352_(Component.m_237113_("No item in main hand!").m_130940_(ChatFormatting.RED));
            return 0;
        }

        Item item = mainHand.m_41720_();
        String id = ForgeRegistries.ITEMS.getKey(item).toString();
        source.m_81354_(Component.m_237113_("Tags for ")
                .m_7220_(Component.m_237113_(id).m_130940_(ChatFormatting.GREEN))
                .m_130946_(":")
                .m_130940_(ChatFormatting.YELLOW), false);

        // The tag stream is collected into a list so that it can be tested for emptiness before
        // anything is printed.
        List<TagKey<Item>> tags = item.m_204114_().m_203616_().toList();
        if (tags.isEmpty()) {
            source.m_81354_(Component.m_237113_("  No tags found.").m_130940_(ChatFormatting.GRAY), false);
        } else {
            tags.forEach(tag ->
                    source.m_81354_(Component.m_237113_("  - " + tag.f_203868_()).m_130940_(ChatFormatting.AQUA), false));
        }

        return 1;
    }

    private static int showAllInventoryTags(CommandSourceStack source) throws CommandSyntaxException {
        Player player = source.m_81375_();
        // Set when any stack is shown, so the red "No items found" failure is sent only when every
        // slot was skipped.
        boolean found = false;

        source.m_81354_(Component.m_237113_("Tags for all items in inventory:").m_130940_(ChatFormatting.YELLOW), false);

        // Inventory
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (!stack.m_41619_()) {
                found = true;
                displayItemTags(source, stack, "Slot " + i);
            }
        }

        // Equipment slots
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = player.m_6844_(slot);
            if (!stack.m_41619_()) {
                found = true;
                displayItemTags(source, stack, slot.m_20751_());
            }
        }

        // The yellow header has already been sent at this point, so a failed run shows it followed
        // by the red message.
        if (!found) {
            source.m_81352_(Component.m_237113_("No items found in inventory!").m_130940_(ChatFormatting.RED));
            return 0;
        }

        return 1;
    }

    /**
     * Prints "slotName: id (Count: n)" in yellow with the id in green, then each tag as "  - tag"
     * in aqua, or a single gray "No tags found." line.
     */
    private static void displayItemTags(CommandSourceStack src, ItemStack stack, String slotName) {
        Item item = stack.m_41720_();
        String id = ForgeRegistries.ITEMS.getKey(item).toString();

        src.m_81354_(Component.m_237113_(slotName + ": ")
                .m_7220_(Component.m_237113_(id).m_130940_(ChatFormatting.GREEN))
                .m_130946_(" (Count: " + stack.m_41613_() + ")")
                .m_130940_(ChatFormatting.YELLOW), false);

        List<TagKey<Item>> tags = item.m_204114_().m_203616_().toList();
        if (tags.isEmpty()) {
            src.m_81354_(Component.m_237113_("  No tags found.").m_130940_(ChatFormatting.GRAY), false);
        } else {
            tags.forEach(tag -> src.m_81354_(
                    Component.m_237113_("  - " + tag.f_203868_()).m_130940_(ChatFormatting.AQUA), false));
        }
    }
}
