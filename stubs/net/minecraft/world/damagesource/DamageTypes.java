// Stand-in for Minecraft's DamageTypes: keys of the vanilla damage types
package net.minecraft.world.damagesource;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
public interface DamageTypes {
    ResourceKey<DamageType> GENERIC = key("generic"), GENERIC_KILL = key("generic_kill"), LIGHTNING_BOLT = key("lightning_bolt"),
        PLAYER_ATTACK = key("player_attack"), MOB_ATTACK = key("mob_attack"),
        IN_FIRE = key("in_fire"), ON_FIRE = key("on_fire"), LAVA = key("lava");
    private static ResourceKey<DamageType> key(String id) { return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(id)); }
}
