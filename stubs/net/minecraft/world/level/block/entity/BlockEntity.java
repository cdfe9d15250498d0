// Stand-in of Minecraft: what a block holds beside its state.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
    public void m_6596_() {
    }
}
