// Stand-in for Minecraft's FlyingMob: a mob that flies
package net.minecraft.world.entity;
import net.minecraft.world.level.Level;
public abstract class FlyingMob extends Mob {
    protected FlyingMob(EntityType<? extends FlyingMob> type, Level level) { super(type, level); }
}
