// Stand-in for Minecraft's DamageSources: makes damage sources of the vanilla types
package net.minecraft.world.damagesource;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
public class DamageSources {
    /**
     * Ignores the registry access that Minecraft uses to look up damage type holders.
     */
    public DamageSources(RegistryAccess registryAccess) {}
    public DamageSource source(ResourceKey<DamageType> key, Entity entity) { return new DamageSource(key, entity); }
    public DamageSource generic() { return source(DamageTypes.GENERIC, null); }
    public DamageSource lightningBolt() { return source(DamageTypes.LIGHTNING_BOLT, null); }
    public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player); }
    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob); }
}
