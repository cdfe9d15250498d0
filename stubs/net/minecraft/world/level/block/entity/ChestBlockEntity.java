// Stand-in of Minecraft: a chest's items by slot.
package net.minecraft.world.level.block.entity;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.item.ItemStack;

public class ChestBlockEntity extends BlockEntity {
    private final Map<Integer, ItemStack> items = new TreeMap<>();

    /**
     * Any slot is accepted; Minecraft's chest has 27.
     */
    public void m_6836_(int slot, ItemStack stack) { items.put(slot, stack); }

    @Override
    public String toString() { return "items " + items; }
}
