// Stand-in of Minecraft: a kind of block, and the block entity it holds, if any.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    private final Supplier<BlockEntity> blockEntity;

    public Block(String name, Supplier<BlockEntity> blockEntity) {
        this.name = name;
        this.blockEntity = blockEntity;
    }

    public BlockState m_49966_() { return new BlockState(this, Map.of()); }

    public BlockEntity newBlockEntity() { return blockEntity == null ? null : blockEntity.get(); }

    @Override
    public String toString() { return name; }
}
