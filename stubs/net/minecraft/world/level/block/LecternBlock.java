// Stand-in of Minecraft: the lectern's facing, and placing a book on one.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class LecternBlock {
    public static final DirectionProperty f_54465_ = BlockStateProperties.f_61374_;

    public static boolean m_269125_(Entity entity, ServerLevel level, BlockPos pos, BlockState state, ItemStack book) {
        if (!(level.m_7702_(pos) instanceof LecternBlockEntity lectern) || lectern.hasBook()) return false;
        // Only the block entity changes; Minecraft also sets the state's has-book property.
        lectern.setBook(book);
        return true;
    }
}
