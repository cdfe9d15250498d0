package com.syritor.mod.data;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persists memorial/path world state across server restarts.
 * Stored in the world save data directory.
 */
public class MemorialSavedData extends SavedData {

    private static final String DATA_NAME = "memorial_data";

    // ── Stored fields ────────────────────────────────────────────────────────

    /** In-game username of the remembered friend (set by /memorial setfriend) */
    private String friendName = "";

    /** Friend's position stored when they were online (or manually set) */
    private double friendX = Double.NaN;
    /**
     * NaN in friendX alone marks "no position". Y starts at 64 because the commands only ever set
     * X and Z.
     */
    private double friendY = 64;
    private double friendZ = Double.NaN;

    /** Whether the friend is currently online */
    private boolean friendOnline = false;

    /** Location of the generated grand memorial structure (null if not yet built) */
    private BlockPos memorialStructurePos = null;

    /** Location of the generated opposite structure (null if not yet built) */
    private BlockPos oppositeStructurePos = null;

    /** Which ending has been triggered */
    private boolean ending1Triggered = false;
    private boolean ending2Triggered  = false;

    /** Whether the memorial structure has been generated */
    private boolean memorialGenerated = false;

    /** Whether the opposite structure has been generated */
    private boolean oppositeGenerated = false;

    // ── Constructors ─────────────────────────────────────────────────────────

    public MemorialSavedData() {
        super();
    }

    // ── SavedData boilerplate ────────────────────────────────────────────────

    public static MemorialSavedData load(CompoundTag tag) {
        MemorialSavedData data = new MemorialSavedData();
        data.friendName = tag.m_128461_("FriendName");
        // The three FriendX/Y/Z keys are always written together, so checking FriendX alone is
        // enough. If it is absent, the NaN/64 defaults stay.
        if (tag.m_128441_("FriendX")) {
            data.friendX = tag.m_128459_("FriendX");
            data.friendY = tag.m_128459_("FriendY");
            data.friendZ = tag.m_128459_("FriendZ");
        }
        // friendOnline is never read here or written in m_7176_, so after a load it is always
        // false.
        data.ending1Triggered    = tag.m_128471_("Ending1Triggered");
        data.ending2Triggered    = tag.m_128471_("Ending2Triggered");
        data.memorialGenerated   = tag.m_128471_("MemorialGenerated");
        data.oppositeGenerated   = tag.m_128471_("OppositeGenerated");

        // Structure positions are stored as three int keys. They are written only when non-null,
        // so a missing MemorialX or OppositeX leaves the field null.
        if (tag.m_128441_("MemorialX")) {
            data.memorialStructurePos = new BlockPos(
                    tag.m_128451_("MemorialX"),
                    tag.m_128451_("MemorialY"),
                    tag.m_128451_("MemorialZ"));
        }
        if (tag.m_128441_("OppositeX")) {
            data.oppositeStructurePos = new BlockPos(
                    tag.m_128451_("OppositeX"),
                    tag.m_128451_("OppositeY"),
                    tag.m_128451_("OppositeZ"));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128359_("FriendName", friendName);
        // A NaN X writes no friend coordinates at all. This mirrors the check on FriendX in load.
        if (!Double.isNaN(friendX)) {
            tag.m_128347_("FriendX", friendX);
            tag.m_128347_("FriendY", friendY);
            tag.m_128347_("FriendZ", friendZ);
        }
        tag.m_128379_("Ending1Triggered",  ending1Triggered);
        tag.m_128379_("Ending2Triggered",  ending2Triggered);
        tag.m_128379_("MemorialGenerated", memorialGenerated);
        tag.m_128379_("OppositeGenerated", oppositeGenerated);

        if (memorialStructurePos != null) {
            tag.m_128405_("MemorialX", memorialStructurePos.m_123341_());
            tag.m_128405_("MemorialY", memorialStructurePos.m_123342_());
            tag.m_128405_("MemorialZ", memorialStructurePos.m_123343_());
        }
        if (oppositeStructurePos != null) {
            tag.m_128405_("OppositeX", oppositeStructurePos.m_123341_());
            tag.m_128405_("OppositeY", oppositeStructurePos.m_123342_());
            tag.m_128405_("OppositeZ", oppositeStructurePos.m_123343_());
        }
        return tag;
    }

    public static String getDataName() {
        return DATA_NAME;
    }

    // ── Friend helpers ───────────────────────────────────────────────────────

    public String  getFriendName()       { return friendName; }
    public void    setFriendName(String n) {
        this.friendName = n;
        m_77762_();
    }

    public boolean hasFriendPosition()   { return !Double.isNaN(friendX); }
    public double  getFriendX()          { return friendX; }
    public double  getFriendY()          { return friendY; }
    public double  getFriendZ()          { return friendZ; }

    public void setFriendPosition(double x, double y, double z) {
        this.friendX = x;
        this.friendY = y;
        this.friendZ = z;
        m_77762_();
    }

    public boolean isFriendOnline()      { return friendOnline; }
    /**
     * This setter does not call m_77762_ as the others do, and the value is not written to the
     * tag.
     */
    public void    setFriendOnline(boolean v) { this.friendOnline = v; }

    // ── Ending helpers ───────────────────────────────────────────────────────

    public boolean isEnding1Triggered()  { return ending1Triggered; }
    public void    setEnding1Triggered(boolean v) {
        this.ending1Triggered = v;
        m_77762_();
    }

    public boolean isEnding2Triggered()  { return ending2Triggered; }
    public void    setEnding2Triggered(boolean v) {
        this.ending2Triggered = v;
        m_77762_();
    }

    // ── Structure generation flags ────────────────────────────────────────────

    public boolean isMemorialGenerated()    { return memorialGenerated; }
    public void    setMemorialGenerated(boolean v) {
        this.memorialGenerated = v;
        m_77762_();
    }

    public boolean isOppositeGenerated()    { return oppositeGenerated; }
    public void    setOppositeGenerated(boolean v) {
        this.oppositeGenerated = v;
        m_77762_();
    }

    public BlockPos getMemorialStructurePos()    { return memorialStructurePos; }
    public void     setMemorialStructurePos(BlockPos pos) {
        this.memorialStructurePos = pos;
        m_77762_();
    }

    public BlockPos getOppositeStructurePos()    { return oppositeStructurePos; }
    public void     setOppositeStructurePos(BlockPos pos) {
        this.oppositeStructurePos = pos;
        m_77762_();
    }

    /**
     * Calculate the "opposite" position relative to friend's recorded position.
     * Opposite = the direction opposite the friend's, at 4500 minus the friend's
     * distance from origin (but at least 2250).
     */
    public static BlockPos calculateOppositePos(double friendX, double friendZ) {
        // Normalize direction from origin to friend
        double len = Math.sqrt(friendX * friendX + friendZ * friendZ);
        double nX, nZ;
        // Below 1 block from the origin, dividing by len would give an unstable or undefined
        // direction. Direction (1, 0) is used instead, and len is set to 0, so d becomes 4500. The
        // result is (-4500, 30, 0).
        if (len < 1) {
            // Friend is basically at origin - just go opposite in a default direction
            nX = 1.0;
            nZ = 0.0;
            len = 0.0;
        } else {
            // For example, friend (600, 800) gives len 1000 and n (0.6, 0.8).
            nX = friendX / len;
            nZ = friendZ / len;
        }
        // Opposite direction
        double oppNX = -nX;
        double oppNZ = -nZ;
        // Distance: 4500 minus friend's distance, at least 2250
        double d = Math.max(4500.0 - len, 2250.0);
        // The int cast rounds toward zero. A NaN input makes len, the direction and d all NaN, and
        // the cast turns them into 0, so the result is (0, 30, 0).
        int oppX = (int) (oppNX * d);
        int oppZ = (int) (oppNZ * d);
        // Y is fixed at 30 whatever the friend's Y is.
        return new BlockPos(oppX, 30, oppZ);
    }
}
