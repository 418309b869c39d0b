// Stand-in for Minecraft's Creeper: a monster powered by lightning, saved as "powered"
package net.minecraft.world.entity.monster;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
public class Creeper extends Monster {
    /**
     * Plain field here; Minecraft keeps it in synced entity data for clients.
     */
    private boolean powered;
    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }
    public boolean isPowered() { return powered; }
    @Override public void thunderHit(ServerLevel level, LightningBolt bolt) { super.thunderHit(level, bolt); powered = true; }
    @Override public void addAdditionalSaveData(CompoundTag tag) { super.addAdditionalSaveData(tag); if (powered) tag.putBoolean("powered", true); }
    @Override public void readAdditionalSaveData(CompoundTag tag) { super.readAdditionalSaveData(tag); powered = tag.getBoolean("powered"); }
}
