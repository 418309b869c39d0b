/*
 * The mod entry point wires every registry and event hook together. The constructor attaches the
 * deferred registers and several setup listeners to the mod bus, then puts this instance on the
 * game bus so that the lure data reloads when a server starts. Two nested subscribers run on the
 * mod bus. One registers the client-to-server action packet. The other runs only on the client: it
 * registers the menu screen, the entity renderer and its model layer, and item properties that
 * pick model frames for the core item and the lure bundle. Lure data is reloaded in two places, at
 * server start and during client setup.
 */
package net.prinetia.chestboundsentinel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.items.wrapper.InvWrapper;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.prinetia.chestboundsentinel.content.client.SentinelScreen;
import net.prinetia.chestboundsentinel.content.client.renderer.SentinelModel;
import net.prinetia.chestboundsentinel.content.client.renderer.SentinelRenderer;
import net.prinetia.chestboundsentinel.content.entity.ChestboundSentinelEntity;
import net.prinetia.chestboundsentinel.content.item.LureBundleItem;
import net.prinetia.chestboundsentinel.content.lure.LureDataManager;
import net.prinetia.chestboundsentinel.init.BlockEntityTypesInit;
import net.prinetia.chestboundsentinel.init.BlockInit;
import net.prinetia.chestboundsentinel.init.ItemInit;
import net.prinetia.chestboundsentinel.init.LootModifierInit;
import net.prinetia.chestboundsentinel.init.ModAttachments;
import net.prinetia.chestboundsentinel.init.ModEntities;
import net.prinetia.chestboundsentinel.init.ModMenus;
import net.prinetia.chestboundsentinel.init.RecipesInit;
import net.prinetia.chestboundsentinel.network.SentinelActionPacket;
import net.prinetia.chestboundsentinel.network.SentinelPacketHandler;
import net.prinetia.chestboundsentinel.util.ModDataComponents;

/**
 * The loader builds this class through the two-argument constructor, passing in the mod's event
 * bus and container.
 */
@Mod(ChestboundSentinel.MODID)
public class ChestboundSentinel {
    /**
     * Shared namespace for the creative tab register, the payload registrar and the item property
     * ids below.
     */
    public static final String MODID = "chestboundsentinel";
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * Each deferred register has to be attached to the mod bus here, before the registry events
     * fire, or its entries are never added to the game registries.
     */
    public ChestboundSentinel(IEventBus modEventBus, ModContainer modContainer) {
        ModDataComponents.COMPONENTS.register(modEventBus);
        ModAttachments.ATTACHMENTS.register(modEventBus);
        ItemInit.ITEMS.register(modEventBus);
        BlockInit.BLOCKS.register(modEventBus);
        BlockEntityTypesInit.BLOCK_ENTITIES.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);
        RecipesInit.SERIALIZERS.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        LootModifierInit.LOOT_MODIFIERS.register(modEventBus);

        // addListener infers each listener's event type from its parameter, so these methods need
        // no @SubscribeEvent annotation.
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(this::onLoadComplete);
        modEventBus.addListener(this::registerAttributes);
        modEventBus.addListener(this::registerCapabilities);

        // Registering the instance only picks up its @SubscribeEvent methods, which here means
        // onServerStarting; the mod-bus listeners added above are not added a second time.
        NeoForge.EVENT_BUS.register(this);
    }

    private void onLoadComplete(final FMLCommonSetupEvent event) { }

    private void commonSetup(FMLCommonSetupEvent event) { }

    /**
     * Only the tools and utilities tab gets these ten entries, and they appear in the order they
     * are accepted; every other tab key is ignored.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(ItemInit.GEODE_SURVEY_MAP.get());
            event.accept(ItemInit.AWAKENING_ITEM.get());
            event.accept(ItemInit.GREATER_AWAKENING_CATALYST.get());
            event.accept(ItemInit.SENTINEL_CORE_ITEM.get());
            event.accept(ItemInit.LURE_BUNDLE.get());
            event.accept(ItemInit.CRYSTALLIZED_VILLAGER.get());
            event.accept(ItemInit.ITEM_CORE_BLOCK.get());
            event.accept(ItemInit.ITEM_DECORBLOCK_PURPLE.get());
            event.accept(ItemInit.ITEM_DECORBLOCK_COPPER.get());
            event.accept(ItemInit.ITEM_SENTINEL_CONTAINER.get());

        }
    }

    /**
     * Supplies the attribute set the sentinel entity type uses, built from the entity class's own
     * builder.
     */
    private void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.SENTINEL.get(), ChestboundSentinelEntity.createAttributes().build());
    }

    /**
     * The side argument is ignored, so every face of the container exposes the same slots.
     */
    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // The linked container's slots are exposed as an item handler, which the sentinel's
        // storage code looks up at the bound position.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, BlockEntityTypesInit.SENTINEL_CHEST_BE.get(), (chest, side) -> new InvWrapper(chest));
    }

    /**
     * Runs on the game bus each time a server starts, so the lure data is read again for every
     * world that is opened.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LureDataManager.reload();
    }

    // --- NETWORKING REGISTRATION ---
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD)
    public class ModNetworking {
        @SubscribeEvent
        public static void register(final RegisterPayloadHandlersEvent event) {
            // Every payload registered through this registrar falls under the mod's namespace.
            final PayloadRegistrar registrar = event.registrar(MODID);

            // Register Server Bound Packet (Client -> Server)
            registrar.playToServer(
                    SentinelActionPacket.TYPE,
                    SentinelActionPacket.STREAM_CODEC,
                    SentinelPacketHandler::handleAction
            );
        }
    }

    // --- CLIENT SETUP ---
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public class ClientModEvents {

        @SubscribeEvent
        public static void registerScreens(RegisterMenuScreensEvent event) {
            // Ties the menu type to its screen, so the client builds a SentinelScreen whenever the
            // server opens that menu.
            event.register(ModMenus.SENTINEL_MENU.get(), (menu, inventory, title) -> new SentinelScreen(menu, inventory, title));
        }

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // This reload runs inside the parallel setup itself, outside the queued main-thread
            // work below.
            LureDataManager.reload();

            // Item properties go into a shared map, so they are registered on the main thread and
            // not from this parallel setup.
            event.enqueueWork(() -> {
                // This tells the game: "If the item has the BOUND_CHEST component, show frame 1. Else, frame 0."
                ItemProperties.register(
                        ItemInit.SENTINEL_CORE_ITEM.get(),
                        ResourceLocation.fromNamespaceAndPath(MODID, "bound"),
                        (stack, level, entity, seed) -> {
                            // The predicate is evaluated each time the item is rendered, so the
                            // frame switches as soon as the component is added or removed.
                            return stack.has(ModDataComponents.BOUND_CHEST.get()) ? 1.0F : 0.0F;
                        }
                );
                // Gives 0.0 for an empty bundle and 1.0 as soon as it holds any contents, whatever
                // the amount.
                ItemProperties.register(
                        ItemInit.LURE_BUNDLE.get(),
                        ResourceLocation.fromNamespaceAndPath(MODID, "fullness"),
                        (stack, level, entity, seed) -> {
                            // Check if the bundle has items
                            return LureBundleItem.getContents(stack).isEmpty() ? 0.0F : 1.0F;
                        }
                );

                // The check uses the client's own crosshair target, not the entity passed in, so
                // the result depends on where the local player is looking whoever holds the stack.
                ItemProperties.register(
                        ItemInit.SENTINEL_CORE_ITEM.get(),
                        ResourceLocation.fromNamespaceAndPath(MODID, "out_of_range"),
                        (stack, level, entity, seed) -> {
                            // 1. If NOT bound, it's never out of range
                            if (!stack.has(ModDataComponents.BOUND_CHEST.get())) return 0.0F;

                            BlockPos chestPos = stack.get(ModDataComponents.BOUND_CHEST.get());
                            // Gives 0.0 when the component is present but has no position value.
                            if (chestPos == null) return 0.0F;

                            // 2. Get the "Focus" (What you are currently looking at)
                            if (level == null || entity == null) return 0.0F;

                            // Client-only access; this call is reached only from the client-side
                            // subscriber.
                            Minecraft mc = Minecraft.getInstance();
                            HitResult hitResult = mc.hitResult;

                            // A miss is a BlockHitResult of type MISS and an entity hit is not a
                            // BlockHitResult, so both fall through to 0.0.
                            if (hitResult instanceof BlockHitResult bhr && bhr.getType() == HitResult.Type.BLOCK) {
                                // The block under the crosshair, compared against the bound
                                // chest's position.
                                BlockPos target = bhr.getBlockPos();

                                // 3. Calculate Distance between Target and Chest
                                double distSqr = chestPos.distSqr(target);

                                // 4. Check Radius:
                                //    - 10 blocks range = 100 distance squared.
                                //    - If distance > 100, return 1.0 (Error Frame / Red Eye)
                                if (distSqr > 100.0D) {
                                    // Example: with the chest at (0,64,0), looking at (8,64,6)
                                    // gives 64+36=100, which is not above 100 and so stays 0.0;
                                    // looking at (8,64,7) gives 64+49=113 and returns 1.0.
                                    return 1.0F;
                                }
                            }

                            // Reached when the core is bound and the crosshair is within range, on
                            // an entity, or on nothing.
                            return 0.0F; // Safe/Bound
                        }
                );
            });
        }
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Gives the sentinel entity type its renderer factory, which the client calls for each
            // sentinel it draws.
            event.registerEntityRenderer(ModEntities.SENTINEL.get(), SentinelRenderer::new);        }

        @SubscribeEvent
        public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Provides the mesh for SentinelModel.LAYER, which the renderer can then bake from its
            // context.
            event.registerLayerDefinition(SentinelModel.LAYER, SentinelModel::createBodyLayer);
        }
    }

}
