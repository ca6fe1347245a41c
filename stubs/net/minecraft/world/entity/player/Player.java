// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Inventory inventory = new Inventory();
    public AbstractContainerMenu f_36096_ = new AbstractContainerMenu();
    public final List<String> messages = new ArrayList<>();

    public Player(Level level) { super(level); }
    public Inventory m_150109_() { return inventory; }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_6844_(EquipmentSlot slot) { return inventory.m_8020_(index(slot)); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { inventory.m_6836_(index(slot), stack); }
    /**
     * Only records the text; actionBar and styling are ignored here.
     */
    public void m_5661_(Component message, boolean actionBar) { messages.add(message.toString()); }
    private int index(EquipmentSlot slot) { return slot.ordinal() > 1 ? 34 + slot.ordinal() : slot.ordinal() > 0 ? 40 : inventory.f_35977_; }
}
