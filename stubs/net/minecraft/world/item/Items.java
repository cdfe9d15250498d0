// Stand-in of Minecraft: the items the mod gives.
package net.minecraft.world.item;

/**
 * Items here have only a name; the game's items also carry stack size and other properties.
 */
public class Items {
    public static final Item f_42415_ = new Item("diamond");
    public static final Item f_42416_ = new Item("iron_ingot");
    public static final Item f_42417_ = new Item("gold_ingot");
    public static final Item f_42418_ = new Item("netherite_ingot");
    public static final Item f_42419_ = new Item("netherite_scrap");
    public static final Item f_42436_ = new Item("golden_apple");
    public static final Item f_42437_ = new Item("enchanted_golden_apple");
    public static final Item f_42517_ = new Item("book");
    public static final Item f_42584_ = new Item("ender_pearl");
    public static final Item f_42612_ = new Item("experience_bottle");
    public static final Item f_42615_ = new Item("written_book");
    public static final Item f_42616_ = new Item("emerald");
    public static final Item f_42688_ = new Item("firework_rocket");
    public static final Item f_42741_ = new Item("elytra");
}
