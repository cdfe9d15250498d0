// Stand-in of Minecraft: the server's world: flat ground up to y 63, the blocks and entities placed in it, its saved data.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private static final int GROUND = 64;

    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server, Map<String, CompoundTag> savedData) {
        super(Level.f_46428_);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(savedData);
    }

    public DimensionDataStorage m_8895_() { return dataStorage; }
    public MinecraftServer m_7654_() { return server; }
    public List<ServerPlayer> m_6907_() { return server.m_6846_().getPlayers(); }
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored, and a fresh block entity replaces the old one even when the same
        // state is set again.
        blocks.put(pos, state);
        BlockEntity entity = state.block().newBlockEntity();
        if (entity == null) blockEntities.remove(pos);
        else blockEntities.put(pos, entity);
        return true;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, (pos.y() < GROUND ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_());
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * The heightmap type is ignored, and ground replaced by air still counts, so the height is
     * never below 64, unlike Minecraft's.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        int height = GROUND;
        for (Map.Entry<BlockPos, BlockState> block : blocks.entrySet()) {
            BlockPos pos = block.getKey();
            if (pos.x() == x && pos.z() == z && block.getValue().block() != Blocks.f_50016_) {
                height = Math.max(height, pos.y() + 1);
            }
        }
        return height;
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        System.out.printf("[spawn] %s at %.1f %.1f %.1f%n", entity.m_7755_().getString(),
            entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        return true;
    }
}
