// Stand-in of Minecraft: the blocks the mod places, and the ground's stone.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;

/**
 * Only these blocks exist here, each a bare name plus, for chest, sign and lectern, a block entity
 * maker.
 */
public class Blocks {
    public static final Block f_50016_ = new Block("air", null);
    public static final Block f_50069_ = new Block("stone", null);
    public static final Block f_50058_ = new Block("glass", null);
    public static final Block f_50087_ = new Block("chest", ChestBlockEntity::new);
    public static final Block f_50139_ = new Block("soul_torch", null);
    public static final Block f_50141_ = new Block("glowstone", null);
    public static final Block f_50155_ = new Block("ladder", null);
    public static final Block f_50158_ = new Block("oak_wall_sign", SignBlockEntity::new);
    public static final Block f_50222_ = new Block("stone_bricks", null);
    public static final Block f_50223_ = new Block("mossy_stone_bricks", null);
    public static final Block f_50624_ = new Block("lectern", LecternBlockEntity::new);
    public static final Block f_50652_ = new Block("cobblestone", null);
    public static final Block f_50734_ = new Block("polished_blackstone", null);
    public static final Block f_50735_ = new Block("polished_blackstone_bricks", null);
}
