// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    private ItemStack stack;

    public Slot(ItemStack stack) { this.stack = stack; }
    public ItemStack m_7993_() { return stack; }
    /**
     * Only stores the stack; Minecraft's set writes its container and marks it changed.
     */
    public void m_5852_(ItemStack stack) { this.stack = stack; }
}
