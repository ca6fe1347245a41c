// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = ForgeRegistries.ITEMS.getValue(new ResourceLocation("air"));
    public static final Item f_42415_ = ForgeRegistries.ITEMS.getValue(new ResourceLocation("diamond"));
}
