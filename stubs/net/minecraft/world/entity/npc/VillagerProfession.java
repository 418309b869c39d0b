// Stand-in for Minecraft's VillagerProfession: the vanilla professions, registered by name
package net.minecraft.world.entity.npc;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
/**
 * Name only; Minecraft's record also holds job sites, sound.
 */
public record VillagerProfession(String name) {
    public static final VillagerProfession NONE = register("none"), FARMER = register("farmer"), LIBRARIAN = register("librarian"), NITWIT = register("nitwit");
    private static VillagerProfession register(String name) { return Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, name, new VillagerProfession(name)); }
}
