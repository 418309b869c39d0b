// Stand-in for Minecraft's MoveControl: keeps a wanted position and steps the mob toward it each tick
package net.minecraft.world.entity.ai.control;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.Vec3;
public class MoveControl {
    protected final Mob mob;
    protected double wantedX, wantedY, wantedZ, speedModifier;
    private boolean wanted;
    public MoveControl(Mob mob) { this.mob = mob; }
    public boolean hasWanted() { return wanted; }
    public double getSpeedModifier() { return speedModifier; }
    public double getWantedY() { return wantedY; }
    public void setWantedPosition(double x, double y, double z, double speed) { wantedX = x; wantedY = y; wantedZ = z; speedModifier = speed; wanted = true; }
    public void tick() {
        if (!wanted) return;
        Vec3 d = new Vec3(wantedX - mob.getX(), wantedY - mob.getY(), wantedZ - mob.getZ());
        double len = d.length(), step = 0.25 * speedModifier;
        if (len <= step) wanted = false;
        // This stub moves the mob itself; Minecraft's move control only sets facing and speed for
        // travel.
        mob.move(MoverType.SELF, len <= step ? d : d.scale(step / len));
    }
}
