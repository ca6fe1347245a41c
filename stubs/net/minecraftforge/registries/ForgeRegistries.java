// Stand-in for Forge.
package net.minecraftforge.registries;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>("item", Item::new);
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>("block", Block::new);
}
