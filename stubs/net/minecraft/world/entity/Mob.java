// Stand-in for Minecraft's Mob: target, move control and navigation stepping toward the wanted position
package net.minecraft.world.entity;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
public abstract class Mob extends LivingEntity {
    protected MoveControl moveControl;
    protected PathNavigation navigation;
    private LivingEntity target;
    /**
     * Only these two are built here; Minecraft's Mob also builds look and jump controls and goal
     * selectors.
     */
    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); moveControl = new MoveControl(this); navigation = createNavigation(level); }
    protected PathNavigation createNavigation(Level level) { return new PathNavigation(this, level); }
    public MoveControl getMoveControl() { return moveControl; }
    public PathNavigation getNavigation() { return navigation; }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    @Override public void tick() { super.tick(); if (!isRemoved() && !level().isClientSide) { navigation.tick(); moveControl.tick(); } }
}
