// Stand-in for Minecraft's LootContext: parameters, table id and random of one loot roll.
package net.minecraft.world.level.storage.loot;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
public class LootContext {
    private final Map<LootContextParam<?>, Object> params;
    private final ResourceLocation queriedLootTableId;
    private final RandomSource random;
    public LootContext(Map<LootContextParam<?>, Object> params, ResourceLocation queriedLootTableId, RandomSource random) { this.params = params; this.queriedLootTableId = queriedLootTableId; this.random = random; }
    public boolean hasParam(LootContextParam<?> param) { return params.containsKey(param); }
    public ResourceLocation getQueriedLootTableId() { return queriedLootTableId; }
    public RandomSource getRandom() { return random; }
}
