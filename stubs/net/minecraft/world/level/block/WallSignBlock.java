// Stand-in of Minecraft: the wall sign's facing.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class WallSignBlock {
    public static final DirectionProperty f_58064_ = BlockStateProperties.f_61374_;
}
