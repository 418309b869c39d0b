// Stand-in for Minecraft's LightningBolt: on its first tick strikes entities within 3 blocks, then is removed
package net.minecraft.world.entity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityStruckByLightningEvent;
public class LightningBolt extends Entity {
    private boolean visualOnly;
    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }
    public void setVisualOnly(boolean visualOnly) { this.visualOnly = visualOnly; }
    @Override public void tick() {
        super.tick();
        if (!visualOnly && level() instanceof ServerLevel sl) {
            AABB area = new AABB(getX() - 3, getY() - 3, getZ() - 3, getX() + 3, getY() + 9, getZ() + 3);
            for (Entity e : sl.getEntities(this, area))
                if (e.isAlive() && !NeoForge.EVENT_BUS.post(new EntityStruckByLightningEvent(e, this)).isCanceled()) e.thunderHit(sl, this);
        }
        // This stub removes the bolt after one tick; Minecraft's lasts several ticks and can start
        // fires.
        discard();
    }
}
