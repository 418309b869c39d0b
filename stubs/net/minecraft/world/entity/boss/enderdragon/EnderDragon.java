// Stand-in for Minecraft's EnderDragon: a boss made of parts that follow it
package net.minecraft.world.entity.boss.enderdragon;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;
public class EnderDragon extends Mob implements Enemy {
    /**
     * Three parts here, where Minecraft's dragon has eight, with neck and wing parts.
     */
    private final EnderDragonPart[] subEntities = { new EnderDragonPart(this, "head", 1, 1), new EnderDragonPart(this, "body", 5, 3), new EnderDragonPart(this, "tail", 2, 2) };
    public EnderDragon(EntityType<? extends EnderDragon> type, Level level) { super(type, level); }
    public EnderDragonPart[] getSubEntities() { return subEntities; }
    @Override public void setPos(double x, double y, double z) { super.setPos(x, y, z); if (subEntities != null) for (EnderDragonPart p : subEntities) p.setPos(x, y, z); }
}
