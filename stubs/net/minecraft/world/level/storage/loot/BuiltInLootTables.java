// Stand-in for Minecraft's BuiltInLootTables: ids of the fishing loot tables.
package net.minecraft.world.level.storage.loot;
import net.minecraft.resources.ResourceLocation;
public class BuiltInLootTables {
    public static final ResourceLocation FISHING_JUNK = ResourceLocation.withDefaultNamespace("gameplay/fishing/junk");
    public static final ResourceLocation FISHING_TREASURE = ResourceLocation.withDefaultNamespace("gameplay/fishing/treasure");
    public static final ResourceLocation FISHING_FISH = ResourceLocation.withDefaultNamespace("gameplay/fishing/fish");
}
