// Stand-in of Minecraft: a count of one item, with its tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    private final Item item;
    private final int count;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    @Override
    public String toString() { return count + " " + item + (tag == null ? "" : " " + tag); }
}
