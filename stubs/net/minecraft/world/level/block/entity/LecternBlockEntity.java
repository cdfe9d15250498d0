// Stand-in of Minecraft: a lectern's book.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.item.ItemStack;

public class LecternBlockEntity extends BlockEntity {
    private ItemStack book;

    public boolean hasBook() { return book != null; }
    /**
     * Minecraft also resets the page here.
     */
    public void setBook(ItemStack book) { this.book = book; }

    @Override
    public String toString() { return "book " + book; }
}
