// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(41, ItemStack.f_41583_));
    public int f_35977_;

    public int m_6643_() { return items.size(); }
    public ItemStack m_8020_(int slot) { return items.get(slot); }
    public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }

    /**
     * Only fills the first empty slot 0–35; never merges stacks.
     */
    public boolean m_36054_(ItemStack stack) {
        int free = items.subList(0, 36).indexOf(ItemStack.f_41583_);
        return free >= 0 && items.set(free, stack) != null;
    }
}
