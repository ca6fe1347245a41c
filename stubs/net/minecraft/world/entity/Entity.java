// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Entity {
    public final Level f_19853_;
    public int f_19797_;

    public Entity(Level level) { f_19853_ = level; }
    /**
     * Fixed at 0 64 0 here.
     */
    public BlockPos m_20183_() { return new BlockPos(0, 64, 0); }
}
