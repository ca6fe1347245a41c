// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public class Item {
    private final Holder<Item> holder = new Holder<>();

    public Holder<Item> m_204114_() { return holder; }
}
