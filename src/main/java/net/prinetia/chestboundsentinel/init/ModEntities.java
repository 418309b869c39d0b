/*
 * Registers the sentinel entity type, built through ChestboundSentinelEntity's constructor in the
 * MISC category.
 */
package net.prinetia.chestboundsentinel.init;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.prinetia.chestboundsentinel.content.entity.ChestboundSentinelEntity;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "chestboundsentinel");

    /**
     * The hitbox is 0.6 blocks wide and 0.95 tall. The tracking range of 10 is in chunks and sets
     * how far away clients keep receiving this entity's updates.
     */
    public static final Supplier<EntityType<ChestboundSentinelEntity>> SENTINEL =
        ENTITIES.register("sentinel", () -> EntityType.Builder
                .of(ChestboundSentinelEntity::new, MobCategory.MISC)
                .sized(0.6f, 0.95f)
                .clientTrackingRange(10)
                .build("sentinel")
        );
}
