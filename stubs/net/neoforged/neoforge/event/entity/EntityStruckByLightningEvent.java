// Stand-in for NeoForge's EntityStruckByLightningEvent: cancellable, game bus
package net.neoforged.neoforge.event.entity;
import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;
public class EntityStruckByLightningEvent extends Event implements ICancellableEvent {
    private final Entity entity;
    /**
     * Drops the bolt, which NeoForge exposes.
     */
    public EntityStruckByLightningEvent(Entity entity, LightningBolt lightning) { this.entity = entity; }
    public Entity getEntity() { return entity; }
}
