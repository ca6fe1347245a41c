// Stand-in for Minecraft.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public record CommandSourceStack(Player player, int level, List<String> sent) {
    public boolean m_6761_(int required) { return level >= required; }
    /**
     * Collects text into sent; Minecraft delivers it to the source.
     */
    public void m_81354_(Component message, boolean log) { sent.add(message.toString()); }
    public void m_81352_(Component message) { sent.add(message.toString()); }
    public Player m_81375_() throws CommandSyntaxException { if (player == null) throw new CommandSyntaxException("A player is required"); return player; }
}
