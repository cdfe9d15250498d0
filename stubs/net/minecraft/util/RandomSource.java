// Stand-in of Minecraft: a world's random numbers, from a fixed seed.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    public RandomSource() {
        super(0);
    }

    public int m_188503_(int bound) { return nextInt(bound); }
    public double m_188500_() { return nextDouble(); }
    public float m_188501_() { return nextFloat(); }
    public boolean m_188499_() { return nextBoolean(); }
}
