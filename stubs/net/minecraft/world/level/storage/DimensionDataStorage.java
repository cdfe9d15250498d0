// Stand-in of Minecraft: a world's saved data by name, loaded once from the stored tags and written back when the world saves.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> loaded = new HashMap<>();
    private final Map<String, CompoundTag> stored;

    public DimensionDataStorage(Map<String, CompoundTag> stored) {
        this.stored = stored;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) loaded.computeIfAbsent(name, n -> stored.containsKey(n) ? load.apply(stored.get(n)) : create.get());
    }

    public void save() {
        loaded.forEach((name, data) -> {
            // This never clears dirty, unlike Minecraft, so each save rewrites the data.
            if (data.isDirty()) stored.put(name, data.m_7176_(new CompoundTag()));
        });
    }
}
