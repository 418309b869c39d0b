/*
 * Global loot modifier that, with a configured probability, appends one stack of a configured item
 * to fishing treasure loot. CODEC reads the standard loot conditions plus a "chance" float and an
 * item id, and doApply runs for loot that passes those conditions.
 */
package net.prinetia.chestboundsentinel.content.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public class GeodeFishingModifier extends LootModifier {
    public static final MapCodec<GeodeFishingModifier> CODEC = RecordCodecBuilder.mapCodec(inst ->
            codecStart(inst).and(inst.group(
                    Codec.FLOAT.fieldOf("chance").forGetter(m -> m.chance),
                    BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").forGetter(m -> m.item)
            )).apply(inst, GeodeFishingModifier::new));

    private final float chance;
    private final Item item;

    public GeodeFishingModifier(LootItemCondition[] conditions, float chance, Item item) {
        super(conditions);
        this.chance = chance;
        this.item = item;
    }

    @Override
    protected @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // Loot rolled without a tool parameter is returned unchanged.
        if(!context.hasParam(LootContextParams.TOOL)) return generatedLoot;

        // Only the treasure sub-table's id qualifies; rolls reporting any other table id,
        // including the top-level fishing table, are left alone.
        if (!context.getQueriedLootTableId().equals(BuiltInLootTables.FISHING_TREASURE.location())) return generatedLoot;

        // nextFloat lies in [0, 1), so a chance of 0.25 adds the item on about a quarter of rolls,
        // 0 or less never does, and 1 or more always does.
        if (context.getRandom().nextFloat() < this.chance) {
            generatedLoot.add(new ItemStack(this.item));
        }

        return generatedLoot;
    }

    @Override
    public @NotNull MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
