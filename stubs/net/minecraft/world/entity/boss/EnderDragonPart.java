// Stand-in for Minecraft's EnderDragonPart: a hit part of the dragon, sized on its own
package net.minecraft.world.entity.boss;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
public class EnderDragonPart extends Entity {
    public final EnderDragon parentMob;
    private final float width, height;
    public EnderDragonPart(EnderDragon parent, String name, float width, float height) { super(parent.getType(), parent.level()); parentMob = parent; this.width = width; this.height = height; }
    public Entity getParent() { return parentMob; }
    @Override public float getBbWidth() { return width; }
    @Override public float getBbHeight() { return height; }
}
