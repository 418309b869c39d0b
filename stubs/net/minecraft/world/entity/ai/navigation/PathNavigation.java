// Stand-in for Minecraft's PathNavigation: keeps a target and hands it to the move control each tick
package net.minecraft.world.entity.ai.navigation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
public class PathNavigation {
    protected final Mob mob;
    private Vec3 target;
    private double speed;
    public PathNavigation(Mob mob, Level level) { this.mob = mob; }
    /**
     * Always true here; Minecraft fails without a path.
     */
    public boolean moveTo(double x, double y, double z, double speed) { target = new Vec3(x, y, z); this.speed = speed; return true; }
    public void tick() {
        if (target == null) return;
        if (mob.position().distanceToSqr(target) < 0.01) target = null;
        else mob.getMoveControl().setWantedPosition(target.x, target.y, target.z, speed);
    }
}
