// Stand-in of Minecraft: a kind of entity, and how one is made.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * Each type builds a plain Mob, where the game makes its own class, such as Zombie.
     */
    public static final EntityType<Mob> f_20501_ = new EntityType<>("zombie", Mob::new);
    public static final EntityType<Mob> f_20524_ = new EntityType<>("skeleton", Mob::new);
    public static final EntityType<Mob> f_20558_ = new EntityType<>("creeper", Mob::new);
    public static final EntityType<Mob> f_20495_ = new EntityType<>("witch", Mob::new);

    private final String name;
    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(String name, BiFunction<EntityType<T>, Level, T> factory) {
        this.name = name;
        this.factory = factory;
    }

    public T m_20615_(Level level) {
        return factory.apply(this, level);
    }

    @Override
    public String toString() { return name; }
}
