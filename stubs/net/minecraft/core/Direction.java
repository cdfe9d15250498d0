// Stand-in of Minecraft: a horizontal direction.
package net.minecraft.core;

public enum Direction { SOUTH, EAST, WEST }
