/*
 * Exercises the Sentinel Core item against a linked container placed at a fixed spot. Using the
 * core on the container binds it, and using it elsewhere spawns a sentinel that carries the owner,
 * the container position and a copy of the filter. Separate cases cover refusals: an unbound core,
 * a target beyond the squared-distance limit, and a removed container. Sneaking and creative mode
 * also get their own case. The container block itself is checked for its 27-slot chest menu, its
 * item-handler capability, save-and-load, and dropping its items on removal. Every test starts
 * from world(), which builds a fresh level and player. Messages are read from lastMessage, which
 * use() clears first.
 */
package net.prinetia.chestboundsentinel;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.prinetia.chestboundsentinel.content.blockentity.SentinelChestBlockEntity;
import net.prinetia.chestboundsentinel.content.entity.ChestboundSentinelEntity;
import net.prinetia.chestboundsentinel.filter.*;
import net.prinetia.chestboundsentinel.init.*;
import net.prinetia.chestboundsentinel.util.ModDataComponents;
import org.junit.jupiter.api.Test;

class CoreItemTest {
    /**
     * Spawn positions are offsets from this spot, and sentinels are searched within 20 blocks of
     * it.
     */
    static final BlockPos CHEST = new BlockPos(0, 64, 0);

    private static ServerPlayer world() {
        ServerLevel l = TestWorld.level();
        // Flag 3 notifies neighbours and sends the change to clients.
        l.setBlock(CHEST, BlockInit.SENTINEL_LINKED_CONTAINER.get().defaultBlockState(), 3);
        ServerPlayer p = TestWorld.player(l);
        // Two cores, so a consuming spawn leaves 1, while a refusal or a creative use leaves 2.
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemInit.SENTINEL_CORE_ITEM.get(), 2));
        return p;
    }

    /**
     * Aims at the block's centre on its top face, so a spawn lands one block above the clicked
     * block.
     */
    private static BlockHitResult hit(BlockPos pos) { return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false); }

    private static InteractionResult use(ServerPlayer p, BlockPos pos) {
        // Reset so that a use which sends nothing, such as the unbound PASS case, shows up as
        // null.
        p.lastMessage = null;
        return p.getMainHandItem().getItem().useOn(new UseOnContext(p, InteractionHand.MAIN_HAND, hit(pos)));
    }

    private static void said(ServerPlayer p, String key) {
        // Compares resolved text, so the key must exist under
        // item_use.chestboundsentinel.sentinel_core.
        assertEquals(Component.translatable("item_use.chestboundsentinel.sentinel_core." + key).getString(), p.lastMessage.getString());
    }

    private static List<ChestboundSentinelEntity> sentinels(ServerPlayer p) {
        return p.level().getEntitiesOfClass(ChestboundSentinelEntity.class, new AABB(CHEST).inflate(20, 20, 20));
    }

    // read as the item model does, crosshair on target
    private static float prop(ServerPlayer p, String id, HitResult target) {
        // The property function reads the client's current hit result, so each call sets that hit
        // result first.
        Minecraft.getInstance().hitResult = target;
        ItemStack s = p.getMainHandItem();
        return ItemProperties.getProperty(s, ResourceLocation.fromNamespaceAndPath(ChestboundSentinel.MODID, id)).call(s, p.level(), p, 0);
    }

    @Test
    void coreBindsToContainerAndSpawnsSentinel() {
        ServerPlayer p = world();
        FilterList f = new FilterList();
        f.set(0, new FilterEntry(new ItemStack(Items.DIAMOND), FilterMode.TYPE));
        p.getMainHandItem().set(ModDataComponents.SENTINEL_FILTER.get(), f);
        assertEquals(InteractionResult.SUCCESS, use(p, CHEST));
        said(p, "bound");
        assertEquals(CHEST, p.getMainHandItem().get(ModDataComponents.BOUND_CHEST.get()));
        BlockPos target = CHEST.east(3);
        assertEquals(1f, prop(p, "bound", hit(target)));
        assertEquals(0f, prop(p, "out_of_range", hit(target)));
        assertEquals(InteractionResult.SUCCESS, use(p, target));
        said(p, "spawned");
        ChestboundSentinelEntity s = sentinels(p).get(0);
        assertEquals(1, sentinels(p).size());
        // Centre of the clicked block plus one up: x 3 + 0.5, y 64 + 1, z 0 + 0.5.
        assertEquals(new Vec3(3.5, 65, 0.5), s.position());
        assertEquals(p.getUUID(), s.getOwnerUUID());
        assertEquals(CHEST, s.getBoundChestPos());
        assertEquals(f, s.getAdvancedFilter());
        assertNotSame(f, s.getAdvancedFilter());
        // A survival spawn uses up one of the two cores.
        assertEquals(1, p.getMainHandItem().getCount());
    }

    @Test
    void linkedContainerOpensAsChestWithItemHandler() {
        ServerPlayer p = world();
        var be = (Container) p.level().getBlockEntity(CHEST);
        assertEquals(27, be.getContainerSize());
        // On the server this returns CONSUME and opens the chest menu for the player.
        assertTrue(p.level().getBlockState(CHEST).useWithoutItem(p.level(), p, hit(CHEST)).consumesAction());
        assertSame(be, assertInstanceOf(ChestMenu.class, p.containerMenu).getContainer());
        IItemHandler handler = p.level().getCapability(Capabilities.ItemHandler.BLOCK, CHEST, null);
        assertEquals(27, handler.getSlots());
        // Five diamonds fit completely, so nothing is returned, and they go into slot 0, the first
        // empty slot.
        assertTrue(ItemHandlerHelper.insertItemStacked(handler, new ItemStack(Items.DIAMOND, 5), false).isEmpty());
        assertTrue(ItemStack.matches(new ItemStack(Items.DIAMOND, 5), be.getItem(0)));
    }

    @Test
    void linkedContainerKeepsItsItemsAndDropsThemWhenBroken() {
        ServerPlayer p = world();
        var be = (SentinelChestBlockEntity) p.level().getBlockEntity(CHEST);
        be.setItem(4, new ItemStack(Items.DIAMOND, 5));
        var loaded = new SentinelChestBlockEntity(CHEST, be.getBlockState());
        loaded.loadWithComponents(be.saveWithoutMetadata(p.registryAccess()), p.registryAccess());
        assertTrue(ItemStack.matches(new ItemStack(Items.DIAMOND, 5), loaded.getItem(4)));
        p.level().removeBlock(CHEST, false);
        List<ItemEntity> drops = p.level().getEntitiesOfClass(ItemEntity.class, new AABB(CHEST).inflate(1));
        assertEquals(1, drops.size());
        assertTrue(ItemStack.matches(new ItemStack(Items.DIAMOND, 5), drops.get(0).getItem()));
    }

    @Test
    void refusalsTooFarChestMissingAndUnbound() {
        ServerPlayer p = world();
        // An unbound core used away from a container passes without a message, and both properties
        // read 0.
        assertEquals(InteractionResult.PASS, use(p, CHEST.east(3)));
        assertNull(p.lastMessage);
        assertEquals(0f, prop(p, "bound", hit(CHEST.east(3))));
        // out_of_range stays 0 for an unbound core even 20 blocks away.
        assertEquals(0f, prop(p, "out_of_range", hit(CHEST.east(20))));
        use(p, CHEST);
        // 64 + 49 > 100 though each axis is within 10
        BlockPos far = CHEST.east(8).south(7);
        assertEquals(1f, prop(p, "out_of_range", hit(far)));
        // A miss at the same far spot reads 0, so out_of_range counts only when a block is being
        // aimed at.
        assertEquals(0f, prop(p, "out_of_range", BlockHitResult.miss(Vec3.atCenterOf(far), Direction.UP, far)));
        // Too far still returns SUCCESS and reports too_far, but spawns nothing and keeps both
        // cores.
        assertEquals(InteractionResult.SUCCESS, use(p, far));
        said(p, "too_far");
        p.level().removeBlock(CHEST, false);
        // The core is still bound, so an in-range use now reports chest_missing.
        use(p, CHEST.east(3));
        said(p, "chest_missing");
        assertTrue(sentinels(p).isEmpty());
        assertEquals(2, p.getMainHandItem().getCount());
    }

    @Test
    void sneakingSpawnsOnContainerAndCreativeKeepsCore() {
        ServerPlayer p = world();
        use(p, CHEST);
        // Sneaking puts the sentinel on top of the container rather than the clicked block, at
        // 0.5, 65, 0.5, and creative mode leaves the count at 2.
        p.setShiftKeyDown(true);
        p.getAbilities().instabuild = true;
        use(p, CHEST.east(3));
        assertEquals(new Vec3(0.5, 65, 0.5), sentinels(p).get(0).position());
        assertEquals(2, p.getMainHandItem().getCount());
    }
}
