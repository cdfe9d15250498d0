/*
 * Checks where the opposite hall lands, and that data holding only a friend name survives a round
 * trip through m_7176_ and load.
 */
package com.syritor.mod.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;

class MemorialSavedDataTest {

    @Test
    void oppositeIsAcrossTheOriginAtFourThousandFiveHundredLessTheFriendsDistanceButAtLeastHalf() {
        // The hall sits at Y=30 across the origin, 4500 less the friend's distance but at least
        // 2250: 100 gives -4400; a distance of 5000 gives 2250 along (-0.6, -0.8), so -1350,
        // -1800.
        assertEquals(new BlockPos(-4500, 30, 0), MemorialSavedData.calculateOppositePos(0.5, 0));
        assertEquals(new BlockPos(-4400, 30, 0), MemorialSavedData.calculateOppositePos(100, 0));
        assertEquals(new BlockPos(-1350, 30, -1800), MemorialSavedData.calculateOppositePos(3000, 4000));
    }

    @Test
    void dataWithoutFriendPositionOrStructuresReadsBackWithoutThem() {
        MemorialSavedData data = new MemorialSavedData();
        data.setFriendName("Alex");
        MemorialSavedData loaded = MemorialSavedData.load(data.m_7176_(new CompoundTag()));
        assertEquals("Alex", loaded.getFriendName());
        assertFalse(loaded.hasFriendPosition());
        assertNull(loaded.getMemorialStructurePos());
        assertNull(loaded.getOppositeStructurePos());
    }
}
