// Stand-in of Minecraft: a value in a saved tag.
package net.minecraft.nbt;

public interface Tag {
}
