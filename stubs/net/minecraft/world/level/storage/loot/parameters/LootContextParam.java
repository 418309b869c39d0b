// Stand-in for Minecraft's LootContextParam: a typed loot context parameter key.
package net.minecraft.world.level.storage.loot.parameters;
import net.minecraft.resources.ResourceLocation;
public class LootContextParam<T> {
    public LootContextParam(ResourceLocation name) {}
}
