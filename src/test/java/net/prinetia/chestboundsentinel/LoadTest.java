/*
 * Starts the shared test server, then counts each registry's entries under the mod namespace to
 * show that mod loading filled them. It checks the client hooks: the sentinel menu screen, the
 * entity renderer and model layer, and the item property functions for the core and the lure
 * bundle. It also checks that the serverbound action packet is registered and that starting the
 * server wrote lure_list.json into the game directory.
 */
package net.prinetia.chestboundsentinel;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.prinetia.chestboundsentinel.content.client.SentinelMenu;
import net.prinetia.chestboundsentinel.content.client.SentinelScreen;
import net.prinetia.chestboundsentinel.content.client.renderer.SentinelModel;
import net.prinetia.chestboundsentinel.content.client.renderer.SentinelRenderer;
import net.prinetia.chestboundsentinel.init.ItemInit;
import net.prinetia.chestboundsentinel.init.ModEntities;
import net.prinetia.chestboundsentinel.network.SentinelActionPacket;
import org.junit.jupiter.api.Test;

class LoadTest {
    private static List<ResourceLocation> modEntries(Registry<?> registry) {
        // Running TestWorld's static setup first ensures the mod is loaded before any registry is
        // read.
        TestWorld.SERVER.getClass();
        // Only ids in the mod's namespace are kept, so vanilla entries do not affect the counts.
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(ChestboundSentinel.MODID)).toList();
    }

    @Test
    void loadingFillsEveryRegisterAndClientHook() {
        List<ResourceLocation> items = modEntries(BuiltInRegistries.ITEM);
        assertEquals(10, items.size());
        // Four of the ten items are block items, one for each of the four blocks.
        assertEquals(4, items.stream().filter(id -> BuiltInRegistries.ITEM.get(id) instanceof BlockItem).count());
        assertEquals(4, modEntries(BuiltInRegistries.BLOCK).size());
        assertEquals(2, modEntries(BuiltInRegistries.BLOCK_ENTITY_TYPE).size());
        assertEquals(1, modEntries(BuiltInRegistries.ENTITY_TYPE).size());
        // A non-null supplier means default attributes were registered for the sentinel type.
        assertNotNull(DefaultAttributes.getSupplier(ModEntities.SENTINEL.get()));
        assertEquals(1, modEntries(BuiltInRegistries.MENU).size());
        assertEquals(2, modEntries(BuiltInRegistries.RECIPE_SERIALIZER).size());
        assertEquals(1, modEntries(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS).size());
        assertEquals(1, modEntries(NeoForgeRegistries.ATTACHMENT_TYPES).size());
        assertEquals(4, modEntries(BuiltInRegistries.DATA_COMPONENT_TYPE).size());
        // The tools and utilities tab holds 10 entries, the same number as the mod's items.
        assertEquals(10, ModLoader.tabContents(CreativeModeTabs.TOOLS_AND_UTILITIES).size());
        assertTrue(PayloadRegistrar.SERVERBOUND.containsKey(SentinelActionPacket.TYPE.id()));

        ServerPlayer player = TestWorld.player(TestWorld.level());
        SentinelMenu menu = new SentinelMenu(1, player.getInventory(), -1);
        // MenuScreens must map the menu's type to SentinelScreen, or the opened screen would be of
        // another class.
        assertInstanceOf(SentinelScreen.class, MenuScreens.open(menu, player.getInventory(), Component.empty()));
        assertInstanceOf(SentinelRenderer.class, EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(new EntityModelSet())).get(ModEntities.SENTINEL.get()));
        // The model layer has to be registered for the renderer to bake SentinelModel.
        assertTrue(EntityModelSet.LAYERS.containsKey(SentinelModel.LAYER));
        for (String property : List.of("bound", "out_of_range")) {
            assertNotNull(ItemProperties.getProperty(new ItemStack(ItemInit.SENTINEL_CORE_ITEM.get()), ResourceLocation.fromNamespaceAndPath(ChestboundSentinel.MODID, property)));
        }
        assertNotNull(ItemProperties.getProperty(new ItemStack(ItemInit.LURE_BUNDLE.get()), ResourceLocation.fromNamespaceAndPath(ChestboundSentinel.MODID, "fullness")));
        // Lure data was loaded at server start, which copies the bundled list into the game directory.
        assertTrue(Files.exists(FMLPaths.GAMEDIR.get().resolve("lure_list.json")));
    }
}
