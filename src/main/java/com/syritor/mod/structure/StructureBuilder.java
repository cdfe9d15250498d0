/*
 * Carves and furnishes two underground rooms around a given center by setting blocks directly in a
 * ServerLevel. buildMemorial clears a 9×9×5 space and adds a floor, gapped random walls, a roof, a
 * lectern holding a three-page book naming the friend, two signs and scattered floor blocks.
 * buildOpposite builds a closed 11×11 hall with a pillar and six filled chests. Both builders then
 * open a two-column shaft from the roof to the heightmap surface and lay a ladder in it. The steps
 * run in a fixed order because later placements overwrite earlier ones.
 */
package com.syritor.mod.structure;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;

public class StructureBuilder {

    /**
     * center is the room's floor level: y cY..cY+4 is the interior, cY-1 the foundation and cY+5
     * the roof, with x and z spanning cX-4..cX+4 and cZ-4..cZ+4.
     */
    public static void buildMemorial(ServerLevel level, BlockPos center, String friendName) {
        int cX = center.m_123341_();
        int cY = center.m_123342_();
        int cZ = center.m_123343_();

        // === Очистка объёма под постройку ===
        for (int dx = -4; dx <= 4; dx++) {
            // Clearing runs first, so wall cells that placeRuinedWall skips end up as open gaps
            // instead of keeping the terrain that was there.
            for (int dy = 0; dy <= 4; dy++) {
                for (int dz = -4; dz <= 4; dz++) {
                    level.m_7731_(new BlockPos(cX + dx, cY + dy, cZ + dz),
                        Blocks.f_50016_.m_49966_(), 3);
                }
            }
        }

        // Фундамент
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                BlockPos fp = new BlockPos(cX + dx, cY - 1, cZ + dz);
                // The outer ring (|dx| or |dz| equal to 4) gets the same block as the roof, and
                // the inner 7×7 gets the block that placeRuinedWall uses for its rarer choice.
                boolean edge = Math.abs(dx) == 4 || Math.abs(dz) == 4;
                level.m_7731_(fp, edge
                    ? Blocks.f_50222_.m_49966_()
                    : Blocks.f_50223_.m_49966_(), 3);
            }
        }

        // === Разрушенные стены ===
        for (int dy = 0; dy <= 4; dy++) {
            // The north and south rows cover dx -4..4 including the corners, while the east and
            // west rows cover only dz -3..3, so each corner column is rolled once, not twice.
            for (int dx = -4; dx <= 4; dx++) {
                placeRuinedWall(level, new BlockPos(cX + dx, cY + dy, cZ - 4));
                placeRuinedWall(level, new BlockPos(cX + dx, cY + dy, cZ + 4));
            }
            for (int dz = -3; dz <= 3; dz++) {
                placeRuinedWall(level, new BlockPos(cX - 4, cY + dy, cZ + dz));
                placeRuinedWall(level, new BlockPos(cX + 4, cY + dy, cZ + dz));
            }
        }

        // === Крыша ===
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                level.m_7731_(new BlockPos(cX + dx, cY + 5, cZ + dz),
                    Blocks.f_50222_.m_49966_(), 3);
            }
        }

        // === Четыре угловых блока ===
        level.m_7731_(new BlockPos(cX - 3, cY, cZ - 3), Blocks.f_50139_.m_49966_(), 3);
        level.m_7731_(new BlockPos(cX + 3, cY, cZ - 3), Blocks.f_50139_.m_49966_(), 3);
        level.m_7731_(new BlockPos(cX - 3, cY, cZ + 3), Blocks.f_50139_.m_49966_(), 3);
        level.m_7731_(new BlockPos(cX + 3, cY, cZ + 3), Blocks.f_50139_.m_49966_(), 3);

        // === Кафедра с книгой ===
        BlockPos lecternPos = new BlockPos(cX, cY, cZ - 2);
        // The lectern sits two blocks north of center, facing SOUTH; the floor scatter below skips
        // exactly this cell.
        level.m_7731_(lecternPos, Blocks.f_50624_.m_49966_()
            .m_61124_(LecternBlock.f_54465_, Direction.SOUTH), 3);

        // The book is built only if the placed block produced a LecternBlockEntity; otherwise the
        // lectern stays empty.
        if (level.m_7702_(lecternPos) instanceof LecternBlockEntity lectern) {
            ItemStack book = new ItemStack(Items.f_42615_);
            CompoundTag bookTag = new CompoundTag();
            bookTag.m_128359_("title", friendName);
            bookTag.m_128359_("author", friendName);

            // Each page is stored as the serialized form of a plain text component inside a
            // StringTag, and the third page ends with the friend name.
            var pages = new ListTag();
            pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(
                Component.m_237113_("If you found this place, then you remember me.\n\nI was here. We were here.\n\nThank you."))));
            pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(
                Component.m_237113_("The time we shared\nwas never wasted.\n\nSome people leave not because they wanted to,\nbut because they had to."))));
            pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(
                Component.m_237113_("Don't be sad.\nSmile — because it happened.\n\n— " + friendName))));

            bookTag.m_128365_("pages", pages);
            book.m_41751_(bookTag);
            // The written book is handed to the static LecternBlock helper with a null first
            // argument, the position and the same SOUTH-facing state used above.
            LecternBlock.m_269125_(
                null,
                level,
                lecternPos,
                Blocks.f_50624_.m_49966_().m_61124_(LecternBlock.f_54465_, Direction.SOUTH),
                book);
        }

        // === Таблички ===
        placeWallSign(level, new BlockPos(cX - 3, cY + 2, cZ), Direction.EAST,
            "Remember Me", friendName);
        // This east sign faces WEST toward the one at cX-3 and leaves its second line empty, so
        // only the west sign shows the friend name.
        placeWallSign(level, new BlockPos(cX + 3, cY + 2, cZ), Direction.WEST,
            "Remember Me", "");

        // === Случайные блоки на полу (фиксированное зерно по координатам) ===
        Random rng = new Random(cX * 31L + cZ);
        // The seed depends only on cX and cZ, so rebuilding at the same x/z repeats the pattern.
        // For example, cX=10 and cZ=5 give seed 315, while (0,31) and (1,0) both give 31 and share
        // a pattern.
        for (int i = 0; i < 8; i++) {
            // Offsets are nextInt(7)-3, that is -3..3, so every pick lands inside the walls. Picks
            // can repeat, and a lectern hit is not retried, so at most 8 cells change.
            int rx = cX + rng.nextInt(7) - 3;
            int rz = cZ + rng.nextInt(7) - 3;
            if (rx == cX && rz == cZ - 2) continue; // не трогаем кафедру с книгой
            level.m_7731_(new BlockPos(rx, cY, rz), Blocks.f_50652_.m_49966_(), 3);
        }

        // === Шахта к поверхности ===
        int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, cX, cZ);
        // Проход шириной 2 блока от крыши до поверхности
        for (int dy = cY + 6; dy <= surfaceY; dy++) {
            // surfaceY is read from the heightmap at (cX, cZ) after the roof is built, and if it
            // is below cY+6 this loop does nothing. With cY=40 and surfaceY=64, it clears y 46..64
            // in columns cX and cX+1.
            level.m_7731_(new BlockPos(cX, dy, cZ), Blocks.f_50016_.m_49966_(), 3);
            level.m_7731_(new BlockPos(cX + 1, dy, cZ), Blocks.f_50016_.m_49966_(), 3);
        }
        // Лестница в шахте и в зале до пола
        for (int dy = cY; dy <= surfaceY - 1; dy++) {
            // Ladders fill column cX+1 from the floor up to surfaceY-1, facing WEST. They replace
            // the roof block at cY+5 and any floor-scatter block at cY in that column; with cY=40
            // and surfaceY=64 this is y 40..63.
            level.m_7731_(new BlockPos(cX + 1, dy, cZ),
                Blocks.f_50155_.m_49966_().m_61124_(
                    BlockStateProperties.f_61374_, Direction.WEST), 3);
        }
    }

    // ====================================================================

    /**
     * Второй вариант постройки — закрытый зал с сундуками.
     */
    public static void buildOpposite(ServerLevel level, BlockPos center) {
        // Follows the same layout rules as buildMemorial but one block wider: the interior runs
        // -4..4 inside walls at ±5, the floor and roof share one block type, and the walls have no
        // gaps, so the shaft is the only opening.
        int cX = center.m_123341_();
        int cY = center.m_123342_();
        int cZ = center.m_123343_();

        // === Очистка объёма под постройку ===
        for (int dx = -5; dx <= 5; dx++) {
            for (int dy = 0; dy <= 4; dy++) {
                for (int dz = -5; dz <= 5; dz++) {
                    level.m_7731_(new BlockPos(cX + dx, cY + dy, cZ + dz),
                        Blocks.f_50016_.m_49966_(), 3);
                }
            }
        }

        // Фундамент
        for (int dx = -5; dx <= 5; dx++) {
            for (int dz = -5; dz <= 5; dz++) {
                level.m_7731_(new BlockPos(cX + dx, cY - 1, cZ + dz),
                    Blocks.f_50734_.m_49966_(), 3);
            }
        }

        // Стены
        for (int dy = 0; dy <= 4; dy++) {
            // As in buildMemorial, the ±5 z rows include the corners and the ±5 x rows stop at dz
            // ±4, so no column is set twice.
            for (int dx = -5; dx <= 5; dx++) {
                level.m_7731_(new BlockPos(cX + dx, cY + dy, cZ - 5), Blocks.f_50735_.m_49966_(), 3);
                level.m_7731_(new BlockPos(cX + dx, cY + dy, cZ + 5), Blocks.f_50735_.m_49966_(), 3);
            }
            for (int dz = -4; dz <= 4; dz++) {
                level.m_7731_(new BlockPos(cX - 5, cY + dy, cZ + dz), Blocks.f_50735_.m_49966_(), 3);
                level.m_7731_(new BlockPos(cX + 5, cY + dy, cZ + dz), Blocks.f_50735_.m_49966_(), 3);
            }
        }

        // Крыша
        for (int dx = -5; dx <= 5; dx++) {
            for (int dz = -5; dz <= 5; dz++) {
                level.m_7731_(new BlockPos(cX + dx, cY + 5, cZ + dz),
                    Blocks.f_50734_.m_49966_(), 3);
            }
        }

        // Блоки под потолком: в центре и по углам
        level.m_7731_(new BlockPos(cX, cY + 4, cZ), Blocks.f_50141_.m_49966_(), 3);
        level.m_7731_(new BlockPos(cX - 3, cY + 4, cZ - 3), Blocks.f_50141_.m_49966_(), 3);
        level.m_7731_(new BlockPos(cX + 3, cY + 4, cZ - 3), Blocks.f_50141_.m_49966_(), 3);
        level.m_7731_(new BlockPos(cX - 3, cY + 4, cZ + 3), Blocks.f_50141_.m_49966_(), 3);
        level.m_7731_(new BlockPos(cX + 3, cY + 4, cZ + 3), Blocks.f_50141_.m_49966_(), 3);

        // Центральная колонна
        for (int dy = 0; dy <= 3; dy++) {
            // The pillar fills y cY..cY+3 at the center, directly under the center ceiling block
            // at cY+4.
            level.m_7731_(new BlockPos(cX, cY + dy, cZ), Blocks.f_50058_.m_49966_(), 3);
        }

        // Сундуки
        placeChest(level, new BlockPos(cX - 2, cY, cZ));
        // Chests sit two blocks out on each axis plus two diagonal corners, which leaves (cX+1,
        // cZ) free for the ladder.
        placeChest(level, new BlockPos(cX + 2, cY, cZ));
        placeChest(level, new BlockPos(cX, cY, cZ - 2));
        placeChest(level, new BlockPos(cX, cY, cZ + 2));
        placeChest(level, new BlockPos(cX - 2, cY, cZ - 2));
        placeChest(level, new BlockPos(cX + 2, cY, cZ + 2));

        // Шахта к поверхности с лестницей
        int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, cX, cZ);
        // This is the same shaft as in buildMemorial. Column cX stays blocked by the roof at cY+5
        // and by the pillar below, so the ladder in column cX+1 is the way through.
        for (int dy = cY + 6; dy <= surfaceY; dy++) {
            level.m_7731_(new BlockPos(cX, dy, cZ), Blocks.f_50016_.m_49966_(), 3);
            level.m_7731_(new BlockPos(cX + 1, dy, cZ), Blocks.f_50016_.m_49966_(), 3);
        }
        for (int dy = cY; dy <= surfaceY - 1; dy++) {
            level.m_7731_(new BlockPos(cX + 1, dy, cZ),
                Blocks.f_50155_.m_49966_().m_61124_(
                    BlockStateProperties.f_61374_, Direction.WEST), 3);
        }
    }

    // ====================================================================
    // Вспомогательные методы
    // ====================================================================

    private static void placeRuinedWall(ServerLevel level, BlockPos pos) {
        // Uses the level's shared random source, so unlike the floor scatter the wall pattern
        // differs on every build. A skipped cell stays air from the earlier clearing.
        if (level.f_46441_.m_188503_(5) == 0) return; // пропускаем ~20% для потёртого вида
        // Among the cells that are placed, one in three gets the inner foundation block and the
        // rest get the roof and edge block.
        BlockState block = level.f_46441_.m_188503_(3) == 0
            ? Blocks.f_50223_.m_49966_()
            : Blocks.f_50222_.m_49966_();
        level.m_7731_(pos, block, 3);
    }

    private static void placeWallSign(ServerLevel level, BlockPos pos, Direction facing,
                                      String line1, String line2) {
        BlockState signState = Blocks.f_50158_.m_49966_()
            .m_61124_(WallSignBlock.f_58064_, facing);
        level.m_7731_(pos, signState, 3);

        if (level.m_7702_(pos) instanceof SignBlockEntity sign) {
            CompoundTag nbt = new CompoundTag();
            var frontText = new CompoundTag();
            frontText.m_128379_("has_glowing_text", false);
            frontText.m_128359_("color", "white");
            // Four message lines are written (blank, line1, line2, blank), which puts the two
            // given lines in the middle of the sign; each line is a serialized plain text
            // component, as in the book pages.
            var messages = new ListTag();
            messages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(""))));
            messages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(line1))));
            messages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(line2))));
            messages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_(""))));
            frontText.m_128365_("messages", messages);
            nbt.m_128365_("front_text", frontText);
            sign.m_142466_(nbt);
            sign.m_6596_();
        }
    }

    private static void placeChest(ServerLevel level, BlockPos pos) {
        level.m_7731_(pos, Blocks.f_50087_.m_49966_(), 3); // Chest block
        // Items are placed only if the set block produced a ChestBlockEntity.
        if (level.m_7702_(pos) instanceof ChestBlockEntity chest) {
            // Slots 0–9 are filled in order, each with a fixed base count plus a draw from the
            // level's shared random source, so contents differ between chests and builds. Slot 5
            // holds a single item, and slots 8 and 9 get fixed counts of 16 and 5.
            chest.m_6836_(0, new ItemStack(Items.f_42415_, 3 + level.f_46441_.m_188503_(5)));
            chest.m_6836_(1, new ItemStack(Items.f_42616_, 5 + level.f_46441_.m_188503_(10)));
            chest.m_6836_(2, new ItemStack(Items.f_42417_, 8 + level.f_46441_.m_188503_(8)));
            chest.m_6836_(3, new ItemStack(Items.f_42416_, 16 + level.f_46441_.m_188503_(16)));
            chest.m_6836_(4, new ItemStack(Items.f_42436_, 1 + level.f_46441_.m_188503_(3)));
            chest.m_6836_(5, new ItemStack(Items.f_42437_));
            chest.m_6836_(6, new ItemStack(Items.f_42419_, level.f_46441_.m_188503_(3)));
            chest.m_6836_(7, new ItemStack(Items.f_42584_, 4 + level.f_46441_.m_188503_(4)));
            chest.m_6836_(8, new ItemStack(Items.f_42612_, 16));
            chest.m_6836_(9, new ItemStack(Items.f_42517_, 5));
            chest.m_6596_();
        }
    }
}
