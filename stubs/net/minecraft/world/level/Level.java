// Stand-in of Minecraft: a world of one dimension, with its random source.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class Level {
    public static final ResourceLocation f_46428_ = new ResourceLocation("minecraft", "overworld");

    public final RandomSource f_46441_ = new RandomSource();
    private final ResourceLocation dimension;

    public Level(ResourceLocation dimension) {
        this.dimension = dimension;
    }

    public ResourceLocation m_46472_() { return dimension; }
    public RandomSource m_213780_() { return f_46441_; }
}
