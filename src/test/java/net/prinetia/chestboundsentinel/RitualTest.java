/*
 * Tests the sentinel core ritual and the greater awakening catalyst. ring(dy) lists the 12 blocks
 * around CORE, and built() places the core and that ring at height offset dy. The core's LIT state
 * is read after 20 ticks. Catalysts gain charges when struck by lightning, from strikes on a
 * powered creeper, or by hitting one. They spend charges to call bolts or to awaken a complete
 * ritual.
 */
package net.prinetia.chestboundsentinel;

import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.prinetia.chestboundsentinel.content.block.SentinelCoreBlock;
import net.prinetia.chestboundsentinel.init.*;
import net.prinetia.chestboundsentinel.util.ModDataComponents;
import org.junit.jupiter.api.Test;

class RitualTest {
    private static final BlockPos CORE = new BlockPos(0, 64, 0);
    /**
     * An 8-block margin around the core holds every bolt, drop and creeper used near it.
     */
    private static final AABB AREA = new AABB(CORE).inflate(8);

    private static Map<BlockPos, Block> ring(int dy) {
        Map<BlockPos, Block> m = new LinkedHashMap<>();
        // For o = (1, 0): amethyst at (1, 0), iron at (2, 0) and copper at (1, -1); the four
        // directions put copper on all four diagonals once.
        for (int[] o : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
            m.put(CORE.offset(o[0], dy, o[1]), Blocks.AMETHYST_BLOCK);
            m.put(CORE.offset(2 * o[0], dy, 2 * o[1]), Blocks.IRON_BLOCK);
            m.put(CORE.offset(o[0] + o[1], dy, o[1] - o[0]), Blocks.COPPER_BLOCK);
        }
        return m;
    }

    private static ServerLevel built(int dy) {
        ServerLevel l = TestWorld.level();
        l.setBlockAndUpdate(CORE, BlockInit.SENTINEL_CORE.get().defaultBlockState());
        ring(dy).forEach((p, b) -> l.setBlockAndUpdate(p, b.defaultBlockState()));
        return l;
    }

    private static boolean lit(ServerLevel l) {
        TestWorld.tick(l, 20);
        return l.getBlockState(CORE).getValue(SentinelCoreBlock.LIT);
    }

    private static ItemStack catalyst(int charges) {
        ItemStack s = new ItemStack(ItemInit.GREATER_AWAKENING_CATALYST.get());
        // With 0 the component is left unset, like a catalyst that has never been struck.
        if (charges > 0) s.set(ModDataComponents.LIGHTNING_CHARGES.get(), charges);
        return s;
    }

    /**
     * A missing component reads as 0 charges.
     */
    private static int charges(ItemStack s) { return s.getOrDefault(ModDataComponents.LIGHTNING_CHARGES.get(), 0); }

    private static InteractionResult useOnCore(ServerPlayer p, ItemStack s) {
        p.setItemInHand(MAIN_HAND, s);
        // Aims at the core's top face.
        return s.getItem().useOn(new UseOnContext(p, MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(CORE), Direction.UP, CORE, false)));
    }

    private static <T extends Entity> T add(ServerLevel l, T e, double x, double y) {
        e.moveTo(x, y, 0.5);
        l.addFreshEntity(e);
        return e;
    }

    private static void strike(ServerLevel l, double x) {
        // The single tick lets the bolt strike.
        add(l, new LightningBolt(EntityType.LIGHTNING_BOLT, l), x, 64);
        l.tick();
    }

    private static ItemEntity drop(ServerLevel l, double x, ItemStack s) { return add(l, new ItemEntity(l, 0, 0, 0, s), x, 64); }

    private static Creeper creeper(ServerLevel l, double x, double y) { return add(l, new Creeper(EntityType.CREEPER, l), x, y); }

    // 6 blocks from a creeper at x 0.5, beyond the bolt
    private static ServerPlayer holder(ServerLevel l, InteractionHand hand, ItemStack s) {
        ServerPlayer p = TestWorld.player(l);
        p.moveTo(-5.5, 64, 0.5);
        p.setItemInHand(hand, s);
        return p;
    }

    /**
     * Ring blocks still standing plus the core, 13 when all are there.
     */
    private static long standing(ServerLevel l) { return ring(0).keySet().stream().filter(p -> !l.getBlockState(p).isAir()).count() + (l.getBlockState(CORE).isAir() ? 0 : 1); }

    private static void assertIntact(ServerLevel l, int blocks) {
        assertEquals(blocks, standing(l));
        // An empty list means no bolt and no dropped item appeared.
        assertEquals(List.of(), l.getEntitiesOfClass(Entity.class, AREA));
    }

    @Test
    void completeRingLightsCore() {
        assertTrue(lit(built(0)));
    }

    @Test
    void brokenRingOrWrongHeightTurnsCoreOff() {
        // Replacing any one of the 12 ring blocks with stone turns a lit core off.
        ring(0).keySet().forEach(p -> {
            ServerLevel l = built(0);
            assertTrue(lit(l));
            l.setBlockAndUpdate(p, Blocks.STONE.defaultBlockState());
            assertFalse(lit(l), p.toString());
        });
        // The same ring one block lower does not count.
        assertFalse(lit(built(-1)));
    }

    @Test
    void catalystAwakensCore() {
        ServerLevel l = built(0);
        ServerPlayer p = TestWorld.player(l);
        assertEquals(SUCCESS, useOnCore(p, catalyst(3)));
        // A charged catalyst awakens the core and calls exactly one bolt.
        assertEquals(1, l.getEntitiesOfClass(LightningBolt.class, AREA).size());
        l.tick(); // a striking bolt would destroy the drop
        // All 13 blocks are consumed, and one core item is left at the block centre one level up,
        // y 65.0.
        assertEquals(0, standing(l));
        assertEquals(List.of(ItemInit.SENTINEL_CORE_ITEM.get() + "(0.5, 65.0, 0.5)"),
                l.getEntitiesOfClass(ItemEntity.class, AREA).stream().map(e -> e.getItem().getItem() + "" + e.position()).toList());
        assertEquals("The catalyst surges and the sentinel awakens", p.lastMessage.getString());
    }

    @Test
    void emptyCatalystFails() {
        ServerLevel l = built(0);
        ServerPlayer p = TestWorld.player(l);
        assertEquals(FAIL, useOnCore(p, catalyst(0)));
        assertEquals("The catalyst is empty", p.lastMessage.getString());
        // Using an empty catalyst in the air fails as well.
        assertEquals(FAIL, p.getMainHandItem().getItem().use(l, p, MAIN_HAND).getResult());
        assertIntact(l, 13);
    }

    @Test
    void fizzleConsumesNothing() {
        ServerLevel l = built(0);
        // Removing the west amethyst leaves 12 blocks.
        l.removeBlock(CORE.west(), false);
        ServerPlayer p = TestWorld.player(l);
        ItemStack s = catalyst(3);
        useOnCore(p, s);
        assertEquals("The catalyst fizzles: the ritual is incomplete", p.lastMessage.getString());
        // The fizzle leaves all 3 charges.
        assertEquals(3, charges(s));
        assertIntact(l, 12);
    }

    @Test
    void catalystCharges() {
        ServerLevel l = TestWorld.level();
        ItemEntity struck = drop(l, 20.5, catalyst(0));
        strike(l, 20.5);
        assertTrue(struck.isAlive());
        // A catalyst item hit directly survives and fills to the cap of 10.
        assertEquals(10, charges(struck.getItem()));
        Creeper c = creeper(l, 0.5, 64);
        // This first strike powers the creeper.
        strike(l, 0.5);
        // out of the bolt's reach; only near is within 3 of the creeper
        ItemEntity near = drop(l, 3.8, catalyst(2)), far = drop(l, 4.4, catalyst(2));
        ServerPlayer p = holder(l, OFF_HAND, catalyst(4));
        strike(l, 0.5);
        // The second strike on the powered creeper takes near from 2 to 3, leaves far at 2 and
        // takes the off-hand catalyst from 4 to 5.
        assertEquals(List.of(3, 2, 5), List.of(charges(near.getItem()), charges(far.getItem()), charges(p.getItemInHand(OFF_HAND))));

        p.setItemInHand(MAIN_HAND, catalyst(0));
        TestWorld.tick(l, 20);
        p.attack(c);
        assertFalse(c.isPowered());
        // Hitting the powered creeper gives the empty main-hand catalyst 1 charge, and the creeper
        // is no longer powered afterwards.
        assertEquals(1, charges(p.getMainHandItem()));
        BlockPos target = new BlockPos(40, 64, 0);
        l.setBlockAndUpdate(target, Blocks.STONE.defaultBlockState());
        Creeper onTarget = creeper(l, 40.5, 65);
        // Pitch 90 looks straight down at the stone target 10 blocks below.
        p.moveTo(40.5, 75, 0.5, 0, 90);
        ItemStack s = catalyst(3);
        p.setItemInHand(MAIN_HAND, s);
        // Used in the air, the catalyst spends one charge (3 to 2), and the bolt called on the
        // next tick powers the creeper on the target.
        assertEquals(SUCCESS, s.getItem().use(l, p, MAIN_HAND).getResult());
        assertEquals(2, charges(s));
        l.tick();
        assertTrue(onTarget.isPowered());
        l.setBlockAndUpdate(target, BlockInit.SENTINEL_CORE.get().defaultBlockState());
        // Aimed at a core block instead, use returns PASS and spends nothing.
        assertEquals(PASS, s.getItem().use(l, p, MAIN_HAND).getResult());
        assertEquals(2, charges(s));
        List<Component> tip = new ArrayList<>();
        s.getItem().appendHoverText(s, Item.TooltipContext.EMPTY, tip, TooltipFlag.NORMAL);
        // The tooltip shows the charges out of the cap of 10.
        assertEquals("Charges: 2/10", tip.get(0).getString());
        assertFalse(s.getItem().isFoil(catalyst(9)));
        // The glint shows only at the full 10.
        assertTrue(s.getItem().isFoil(catalyst(10)));
    }

    @Test
    void chargesStopAtTen() {
        ServerLevel l = TestWorld.level();
        Creeper c = creeper(l, 0.5, 64);
        strike(l, 0.5);
        ItemEntity near = drop(l, 3.8, catalyst(10));
        ServerPlayer p = holder(l, MAIN_HAND, catalyst(10));
        strike(l, 0.5);
        TestWorld.tick(l, 20);
        p.attack(c);
        // At the cap of 10, neither the strike near the powered creeper nor the hit adds anything.
        assertEquals(List.of(10, 10), List.of(charges(near.getItem()), charges(p.getMainHandItem())));
    }

    @Test
    void unpoweredCreeperGivesNothing() {
        ServerLevel l = TestWorld.level();
        Creeper c = creeper(l, 0.5, 64);
        ItemEntity near = drop(l, 3.8, catalyst(2));
        ServerPlayer p = holder(l, MAIN_HAND, catalyst(2));
        // The hit comes before any strike and the one strike only powers the creeper, so neither
        // catalyst gains.
        p.attack(c);
        strike(l, 0.5);
        assertEquals(List.of(2, 2), List.of(charges(near.getItem()), charges(p.getMainHandItem())));
    }

    @Test
    void decorBlocksAndPlainItems() {
        // Reading the field initialises TestWorld and its server, so the registries are ready.
        TestWorld.SERVER.getClass();
        // The copper decor block gives off full light, 15.
        assertEquals(15, BlockInit.SENTINEL_DECORBLOCK_COPPER.get().defaultBlockState().getLightEmission());
        // The purple decor block is a plain Block, not a subclass.
        assertSame(Block.class, BlockInit.SENTINEL_DECORBLOCK_PURPLE.get().getClass());
        for (String id : List.of("crystallized_villager", "awakening_item", "geode_survey_map"))
            assertTrue(BuiltInRegistries.ITEM.containsKey(ResourceLocation.parse("chestboundsentinel:" + id)), id);
    }
}
