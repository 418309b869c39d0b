/*
 * Registers two custom recipe serializers, so recipe files whose type names one of these ids are
 * decoded into ReusableCoreShapedRecipe or LureBundleEnchantRecipe. Any such recipe needs its
 * serializer registered here, or its type id has no match.
 */
package net.prinetia.chestboundsentinel.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.prinetia.chestboundsentinel.content.recipe.LureBundleEnchantRecipe;
import net.prinetia.chestboundsentinel.content.recipe.LureBundleEnchantSerializer;
import net.prinetia.chestboundsentinel.content.recipe.ReusableCoreShapedRecipe;
import net.prinetia.chestboundsentinel.content.recipe.ReusableCoreShapedSerializer;

public class RecipesInit {

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(Registries.RECIPE_SERIALIZER, "chestboundsentinel");

    /**
     * The no-argument constructor reference serves as the supplier. The register calls it once
     * during registration to create the single serializer instance.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<ReusableCoreShapedRecipe>> REUSABLE_CORE_SHAPED =
            SERIALIZERS.register("reusable_core_shaped", ReusableCoreShapedSerializer::new);

    /**
     * The serializer id "lure_bundle_enchant" is what a recipe's type field must name to be read
     * as a LureBundleEnchantRecipe.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<LureBundleEnchantRecipe>> LURE_BUNDLE_ENCHANT =
            SERIALIZERS.register("lure_bundle_enchant", LureBundleEnchantSerializer::new);
}
