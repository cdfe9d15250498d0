// Stand-in of Minecraft: the local difficulty that a spawned mob is finalized with.
package net.minecraft.world;

public class DifficultyInstance {
}
