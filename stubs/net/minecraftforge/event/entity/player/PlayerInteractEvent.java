// Stand-in for Forge.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PlayerInteractEvent extends PlayerEvent {
    private BlockPos pos;

    public PlayerInteractEvent(Player player) { super(player); }
    public Level getLevel() { return getEntity().f_19853_; }
    public BlockPos getPos() { return pos; }
    public ItemStack getItemStack() { return getEntity().m_21205_(); }

    public static class RightClickItem extends PlayerInteractEvent {
        /**
         * getPos gives null for this event in the stub, while Forge gives the player's block
         * position.
         */
        public RightClickItem(Player player) { super(player); }
    }

    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(Player player, BlockPos pos) { super(player); super.pos = pos; }
    }
}
