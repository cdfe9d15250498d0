// Stand-in of Minecraft: a block property that holds a direction.
package net.minecraft.world.level.block.state.properties;

public record DirectionProperty(String name) {
    @Override
    public String toString() { return name; }
}
