/*
 * Reads and writes ReusableCoreShapedRecipe in the vanilla shaped-recipe format, for both data
 * files and the network. Decoding parses a plain ShapedRecipe and wraps it. Encoding hands the
 * recipe to the vanilla codec unchanged, which the r -> r mapping allows because the type is a
 * ShapedRecipe.
 */
package net.prinetia.chestboundsentinel.content.recipe;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;

public class ReusableCoreShapedSerializer implements RecipeSerializer<ReusableCoreShapedRecipe> {

    @Override
    public MapCodec<ReusableCoreShapedRecipe> codec() {
        return ShapedRecipe.Serializer.CODEC.xmap(ReusableCoreShapedRecipe::new, r -> r);
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, ReusableCoreShapedRecipe> streamCodec() {
        return new StreamCodec<>() {
            @Override
            public ReusableCoreShapedRecipe decode(RegistryFriendlyByteBuf buf) {
                ShapedRecipe vanilla = ShapedRecipe.Serializer.STREAM_CODEC.decode(buf);
                return new ReusableCoreShapedRecipe(vanilla);
            }

            @Override
            public void encode(RegistryFriendlyByteBuf buf, ReusableCoreShapedRecipe recipe) {
                // Written as an ordinary shaped recipe, and read back on the other side through
                // decode above.
                ShapedRecipe.Serializer.STREAM_CODEC.encode(buf, recipe);
            }
        };
    }
}
