/*
 * Exercises the sentinel's per-tick jobs end to end: each test spawns a sentinel with the core
 * item on a new level, puts items, orbs, mobs or villagers at x offsets from it, ticks the level,
 * then checks the linked container, entity health and positions. The helpers share the fixed
 * container position CHEST, so spawn must run before chest, at or drop are used. Each spawn builds
 * its own ServerLevel, so no state carries between tests. The jobs covered are collection with
 * filter voiding and repair, killing within reach, luring, kill exclusions, nitwit crystallization
 * and overflow when the container is full.
 */
package net.prinetia.chestboundsentinel;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.phys.*;
import net.prinetia.chestboundsentinel.content.entity.ChestboundSentinelEntity;
import net.prinetia.chestboundsentinel.content.lure.LureRegistry;
import net.prinetia.chestboundsentinel.filter.*;
import net.prinetia.chestboundsentinel.init.*;
import net.prinetia.chestboundsentinel.util.ModDataComponents;
import org.junit.jupiter.api.Test;

class SentinelJobsTest {
    /**
     * Position of the linked container; the sentinel ends up two blocks east of it, so offsets
     * given to at are measured from the sentinel, not from here.
     */
    private static final BlockPos CHEST = new BlockPos(0, 64, 0);

    // Binds a core to a placed linked container, then uses it on a block 2 away: the sentinel spawns there.
    private static ChestboundSentinelEntity spawn(FilterList filter) {
        ServerLevel l = TestWorld.level();
        // A fixed seed on the level's random makes rolls during spawning and later ticks repeat
        // from run to run.
        l.random.setSeed(5);
        ServerPlayer p = TestWorld.player(l);
        ItemStack core = new ItemStack(ItemInit.SENTINEL_CORE_ITEM.get());
        // A null filter leaves the core without the filter component, so the sentinel starts with
        // no filter list.
        if (filter != null) core.set(ModDataComponents.SENTINEL_FILTER.get(), filter);
        p.setItemInHand(InteractionHand.MAIN_HAND, core);
        l.setBlockAndUpdate(CHEST, BlockInit.SENTINEL_LINKED_CONTAINER.get().defaultBlockState());
        // List.of keeps CHEST first, so the binding use comes before the spawning use.
        for (BlockPos pos : List.of(CHEST, CHEST.east(2)))
            core.getItem().useOn(new UseOnContext(p, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)));
        // Takes the first sentinel within 5 blocks of CHEST; the spawn point lies inside that box
        // and a new level holds no other sentinel yet.
        return l.getEntitiesOfClass(ChestboundSentinelEntity.class, new AABB(CHEST).inflate(5)).get(0);
    }

    /**
     * A missing block entity casts to null; any block entity that is not a Container throws
     * ClassCastException.
     */
    private static Container chest(ChestboundSentinelEntity s) { return (Container) s.level().getBlockEntity(CHEST); }

    /**
     * Moves e to the sentinel's height and z, dx blocks along x, and adds it to the level;
     * returning the typed entity lets callers keep subclass references such as Zombie.
     */
    private static <T extends Entity> T at(ChestboundSentinelEntity s, T e, double dx) {
        e.setPos(s.getX() + dx, s.getY(), s.getZ());
        s.level().addFreshEntity(e);
        return e;
    }

    /**
     * The 0,0,0 constructor position is replaced by at.
     */
    private static ItemEntity drop(ChestboundSentinelEntity s, Item item, int n, double dx) { return at(s, new ItemEntity(s.level(), 0, 0, 0, new ItemStack(item, n)), dx); }

    /**
     * Sums stack counts of item over every slot; a null item counts all non-empty stacks, so 1
     * means one item in total.
     */
    private static int count(Container c, Item item) {
        int n = 0;
        for (int i = 0; i < c.getContainerSize(); i++) if (item == null ? !c.getItem(i).isEmpty() : c.getItem(i).is(item)) n += c.getItem(i).getCount();
        return n;
    }

    /**
     * Enchantments come as alternating ResourceKey and level pairs, e.g. (LOOTING, 3,
     * LUCK_OF_THE_SEA, 8); an odd-length array throws ArrayIndexOutOfBoundsException, and the
     * ENCHANTMENTS component is set even when no pairs are given.
     */
    private static ItemStack bundle(ServerLevel l, Item inside, Object... ench) {
        ItemStack b = new ItemStack(ItemInit.LURE_BUNDLE.get());
        if (inside != null) b.set(ModDataComponents.LURE_BUNDLE_CONTENTS.get(), List.of(new ItemStack(inside)));
        ItemEnchantments.Mutable m = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        for (int i = 0; i < ench.length; i += 2)
            m.set(l.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow((ResourceKey<Enchantment>) ench[i]), (Integer) ench[i + 1]);
        b.set(DataComponents.ENCHANTMENTS, m.toImmutable());
        return b;
    }

    /**
     * Only the profession is changed; the rest of the villager data is kept.
     */
    private static Villager villager(ChestboundSentinelEntity s, VillagerProfession prof, double dx) {
        Villager v = at(s, EntityType.VILLAGER.create(s.level()), dx);
        v.setVillagerData(v.getVillagerData().setProfession(prof));
        return v;
    }

    @Test
    void collectsVoidsAndSweepsItems() {
        // A diamond TYPE filter; the assertions expect a ground diamond to be picked up but never
        // stored.
        ChestboundSentinelEntity s = spawn(new FilterList(List.of(new FilterEntry(new ItemStack(Items.DIAMOND), FilterMode.TYPE))));
        ServerLevel l = (ServerLevel) s.level();
        Container c = chest(s);
        // Slot 0 starts at 10 stone so the 5 dropped stone must merge to 15; the sword is damaged
        // by 100 so repair by the Mending bundle and the orb can be seen.
        c.setItem(0, new ItemStack(Items.STONE, 10));
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        sword.setDamageValue(100);
        c.setItem(1, sword);
        s.getLureContainer().setItem(0, bundle(l, null, Enchantments.MENDING, 1));
        // Stone and diamond one block away go on the first tick; the stick 20 blocks away must
        // wait for the sweep.
        ItemEntity stone = drop(s, Items.STONE, 5, 1), diamond = drop(s, Items.DIAMOND, 1, -1), stick = drop(s, Items.STICK, 1, 20);
        ExperienceOrb orb = at(s, new ExperienceOrb(l, 0, 0, 0, 5), 8);
        l.tick();
        assertEquals(15, c.getItem(0).getCount());
        assertTrue(stone.isRemoved() && diamond.isRemoved() && orb.isRemoved());
        assertEquals(0, count(c, Items.DIAMOND));
        // The sword must still be in the chest and no longer damaged.
        assertFalse(count(c, Items.DIAMOND_SWORD) == 0 || c.getItem(1).isDamaged());
        // After 1 + 98 = 99 ticks the far stick is still on the ground; the 100th tick removes it
        // and stores it.
        TestWorld.tick(l, 98);
        assertFalse(stick.isRemoved());
        l.tick();
        assertTrue(stick.isRemoved());
        assertEquals(1, count(c, Items.STICK));
        l.tick();
        assertTrue(s.getCollectionScale() > 0);
        // Removing the linked container and ticking once is expected to switch the sentinel's kill
        // flag off.
        l.removeBlock(CHEST, false);
        l.tick();
        assertFalse(s.isKillEnabled());
    }

    @Test
    void killsMobsInReachWithBundleEnchantments() {
        ChestboundSentinelEntity s = spawn(null);
        ServerLevel l = (ServerLevel) s.level();
        s.getLureContainer().setItem(0, bundle(l, null, Enchantments.FLAME, 1, Enchantments.LOOTING, 3, Enchantments.LUCK_OF_THE_SEA, 8));
        List<Float> hits = new ArrayList<>();
        // The anonymous subclass records every amount passed to hurt and still applies the damage.
        Zombie z = at(s, new Zombie(EntityType.ZOMBIE, l) {
            @Override public boolean hurt(DamageSource src, float amount) { hits.add(amount); return super.hurt(src, amount); }
        }, 1);
        Squid squid = at(s, EntityType.SQUID.create(l), -1);
        // This zombie 4 blocks out must survive, unlike the zombie and squid one block away.
        Zombie far = at(s, EntityType.ZOMBIE.create(l), 4);
        List<DamageSource> deaths = new ArrayList<>();
        // die is overridden to record its source, so exactly one entry shows the wither died once.
        LivingEntity wither = at(s, new WitherBoss(EntityType.WITHER, l) {
            @Override public void die(DamageSource src) { deaths.add(src); }
        }, 8);
        var dragon = at(s, EntityType.ENDER_DRAGON.create(l), 40);
        // The dragon body stays 40 blocks away while its first part is moved 5 from the sentinel;
        // the dragon must still reach 0 health.
        dragon.getSubEntities()[0].setPos(s.getX() + 5, s.getY(), s.getZ());
        l.tick();
        for (LivingEntity dead : List.of(z, squid, wither, dragon)) assertEquals(0, dead.getHealth());
        assertEquals(1, deaths.size());
        assertTrue(far.isAlive());
        assertTrue(z.getRemainingFireTicks() > 0);
        // Exactly three hurt calls of 0.1 are expected; other amounts in hits are not counted.
        assertEquals(3, hits.stream().filter(h -> h == 0.1F).count());
        // With no filter the chest must hold exactly one item in total after these kills.
        assertEquals(1, count(chest(s), null));
    }

    @Test
    void luresPairedMobsTowardSentinel() {
        ChestboundSentinelEntity s = spawn(null);
        ServerLevel l = (ServerLevel) s.level();
        s.getLureContainer().setItem(0, new ItemStack(Items.EMERALD_BLOCK));
        Villager v = villager(s, VillagerProfession.FARMER, 20);
        Zombie z = at(s, EntityType.ZOMBIE.create(l), -20);
        // After 10 ticks the farmer at 20 has moved at least one block closer while the zombie at
        // -20 has not moved at all.
        TestWorld.tick(l, 10);
        assertTrue(v.getX() < s.getX() + 19);
        assertEquals(s.getX() - 20, z.getX());
        // The villager at 34 stays put with a bare bundled emerald block and moves only once Lure
        // 1 is added to the bundle.
        Villager farV = villager(s, VillagerProfession.NONE, 34);
        s.getLureContainer().setItem(0, bundle(l, Items.EMERALD_BLOCK));
        l.tick();
        assertEquals(s.getX() + 34, farV.getX());
        s.getLureContainer().setItem(0, bundle(l, Items.EMERALD_BLOCK, Enchantments.LURE, 1));
        l.tick();
        assertTrue(farV.getX() < s.getX() + 34);
        Ghast ghast = EntityType.GHAST.create(l);
        Squid squid = EntityType.SQUID.create(l);
        Slime slime = EntityType.SLIME.create(l);
        // moveMobToward is called directly with 1 as its third argument on mobs not added to the
        // level; the ghast must aim 4 above the sentinel, the squid's speed modifier becomes 0.6,
        // and the slime gets a wanted position and the sentinel as target.
        for (Mob m : List.of(ghast, squid, slime)) LureRegistry.moveMobToward(m, s, 1);
        assertEquals(s.getY() + 4, ghast.getMoveControl().getWantedY());
        assertEquals(0.6, squid.getMoveControl().getSpeedModifier(), 1e-9);
        assertTrue(slime.getMoveControl().hasWanted() && slime.getTarget() == s);
    }

    @Test
    void killTargetExclusionsAndBabyRule() {
        ChestboundSentinelEntity s = spawn(null);
        ServerLevel l = (ServerLevel) s.level();
        // A second sentinel with kill switched off, one block away, must not be hurt.
        ChestboundSentinelEntity other = at(s, ModEntities.SENTINEL.get().create(l), -1);
        other.setKillEnabled(false);
        Wolf tame = at(s, EntityType.WOLF.create(l), 1), wild = at(s, EntityType.WOLF.create(l), 1);
        // Only this wolf is tamed; it keeps full health while the wild one dies.
        tame.setTame(true, false);
        Cow calf = at(s, EntityType.COW.create(l), 1);
        calf.setBaby(true);
        // A baby hoglin dies even with the baby rule off, while the baby cow lives until
        // setBabyKillEnabled(true).
        AgeableMob piglet = at(s, EntityType.HOGLIN.create(l), -1);
        piglet.setBaby(true);
        // The owner is found by the sentinel's stored owner UUID and moved one block away, into
        // the same spot as the kill targets.
        LivingEntity owner = l.getPlayerByUUID(s.getOwnerUUID());
        owner.setPos(s.getX() + 1, s.getY(), s.getZ());
        List<LivingEntity> live = List.of(owner, other, at(s, EntityType.ARMOR_STAND.create(l), 0), tame, calf);
        l.tick();
        // Excluded entities must keep full health, not merely stay alive.
        for (LivingEntity e : live) assertEquals(e.getMaxHealth(), e.getHealth());
        assertFalse(wild.isAlive() || piglet.isAlive());
        s.setBabyKillEnabled(true);
        l.tick();
        assertFalse(calf.isAlive());
    }

    private static long crystals(ServerLevel l) {
        return l.getEntitiesOfClass(ItemEntity.class, new AABB(CHEST).inflate(10), e -> e.getItem().is(ItemInit.CRYSTALLIZED_VILLAGER.get())).size();
    }

    @Test
    void nitwitCrystallizesOnlyWithItsLure() {
        ChestboundSentinelEntity s = spawn(null);
        ServerLevel l = (ServerLevel) s.level();
        // Passes use a bare bell, a bell in a bundle, then nothing; the counts must be 1, 1 and 0,
        // so a crystal from an earlier pass must be gone from the ground by the next check.
        for (ItemStack lure : List.of(new ItemStack(Items.BELL), bundle(l, Items.BELL), ItemStack.EMPTY)) {
            s.getLureContainer().setItem(0, lure);
            Villager nitwit = villager(s, VillagerProfession.NITWIT, 1), farmer = villager(s, VillagerProfession.FARMER, -1);
            l.tick();
            // The nitwit is removed in every pass and the farmer always dies; only the lure
            // decides whether the nitwit dies at 0 health or leaves a crystal.
            assertTrue(nitwit.isRemoved() && farmer.getHealth() == 0);
            assertEquals(lure.isEmpty() ? 0 : 1, crystals(l));
            assertEquals(lure.isEmpty(), nitwit.getHealth() == 0);
        }
    }

    @Test
    void fullContainerLeavesTheRestOnTheGround() {
        ChestboundSentinelEntity s = spawn(null);
        ServerLevel l = (ServerLevel) s.level();
        Container c = chest(s);
        // Assuming 27 slots, slots 0 to 25 hold full stone and slot 26 holds 60 iron, so only 4
        // iron fit and no slot is empty.
        for (int i = 0; i < 26; i++) c.setItem(i, new ItemStack(Items.STONE, 64));
        c.setItem(26, new ItemStack(Items.IRON_INGOT, 60));
        // Of the 10 iron, 4 fill slot 26 from 60 to 64 and 6 stay on the ground; the diamond 20
        // blocks out has nowhere to go.
        ItemEntity iron = drop(s, Items.IRON_INGOT, 10, 1), diamond = drop(s, Items.DIAMOND, 1, 20);
        TestWorld.tick(l, 100);
        assertEquals(64, c.getItem(26).getCount());
        assertEquals(6, iron.getItem().getCount());
        assertFalse(iron.isRemoved() || diamond.isRemoved());
        // After 100 ticks the unstorable diamond is expected at the sentinel's x, so it is still
        // moved toward the sentinel.
        assertEquals(s.getX(), diamond.getX());
    }
}
