/*
 * Serializer for the enchanting recipe, which has no configurable fields. Both the data codec and
 * the network codec read no data and always yield one shared recipe instance, and encoding writes
 * nothing.
 */
package net.prinetia.chestboundsentinel.content.recipe;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class LureBundleEnchantSerializer implements RecipeSerializer<LureBundleEnchantRecipe> {

    private static final LureBundleEnchantRecipe INSTANCE = new LureBundleEnchantRecipe();
    private static final MapCodec<LureBundleEnchantRecipe> CODEC = MapCodec.unit(INSTANCE);
    private static final StreamCodec<RegistryFriendlyByteBuf, LureBundleEnchantRecipe> STREAM_CODEC =
        StreamCodec.unit(INSTANCE);

    @Override
    public MapCodec<LureBundleEnchantRecipe> codec() {
        return CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, LureBundleEnchantRecipe> streamCodec() {
        return STREAM_CODEC;
    }
}
