/*
 * Checks that a sentinel's settings survive a save and load and that it takes no damage. It also
 * checks how the item in its lure slot reacts to lightning and drives the awakening progress.
 * sentinel() places a linked container at CHEST and a sentinel above it holding the given lure.
 * bolts() ticks the level and collects where lightning bolts appear near CHEST. The level random
 * is reseeded to 8 for each sentinel, so storm strikes repeat from run to run.
 */
package net.prinetia.chestboundsentinel;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import net.prinetia.chestboundsentinel.content.entity.ChestboundSentinelEntity;
import net.prinetia.chestboundsentinel.filter.*;
import net.prinetia.chestboundsentinel.init.*;
import net.prinetia.chestboundsentinel.util.ModDataComponents;
import org.junit.jupiter.api.Test;

class PersistenceTest {
    static final BlockPos CHEST = new BlockPos(0, 64, 0);

    static ChestboundSentinelEntity sentinel(ServerLevel level, ItemStack lure) {
        // A fixed seed makes the storm bolt positions checked below repeatable.
        level.random.setSeed(8);
        level.setBlockAndUpdate(CHEST, BlockInit.SENTINEL_LINKED_CONTAINER.get().defaultBlockState());
        var s = ModEntities.SENTINEL.get().create(level);
        s.moveTo(0.5, 65, 0.5, 0, 0);
        s.setBoundChest(CHEST);
        s.getLureContainer().setItem(0, lure);
        level.addFreshEntity(s);
        return s;
    }

    /**
     * A lure bundle carrying Channeling I, with the enchantment holder taken from the level's
     * registries.
     */
    private static ItemStack bundle(ServerLevel level) {
        var m = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        m.set(level.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(Enchantments.CHANNELING), 1);
        var b = new ItemStack(ItemInit.LURE_BUNDLE.get());
        b.set(DataComponents.ENCHANTMENTS, m.toImmutable());
        return b;
    }

    /**
     * Collects distinct positions, so a bolt seen on several ticks counts once; a one-element set
     * means every bolt in the window hit one spot.
     */
    private static Set<Vec3> bolts(ServerLevel level, int ticks) {
        Set<Vec3> out = new HashSet<>();
        for (int i = 0; i < ticks; i++) {
            level.tick();
            level.getEntitiesOfClass(LightningBolt.class, new AABB(CHEST).inflate(50)).forEach(b -> out.add(b.position()));
        }
        return out;
    }

    @Test
    void savedSentinelLoadsWholeAndTakesNoDamage() {
        var level = TestWorld.level();
        var lure = bundle(level);
        lure.set(ModDataComponents.LURE_BUNDLE_CONTENTS.get(), List.of(new ItemStack(Items.COD)));
        var s = sentinel(level, lure);
        s.setKillEnabled(false);
        s.setLureEnabled(false);
        s.setBabyKillEnabled(true);
        s.setOwnerUUID(UUID.randomUUID());
        var filter = new FilterList();
        filter.set(4, new FilterEntry(new ItemStack(Items.STONE), FilterMode.EXACT));
        s.setAdvancedFilter(filter);
        var l = ModEntities.SENTINEL.get().create(level);
        // Round trip: the saved tag is loaded into a fresh entity, and every setting above must
        // come back.
        l.load(s.saveWithoutId(new CompoundTag()));
        assertFalse(l.isKillEnabled() || l.isLureEnabled());
        assertTrue(l.isBabyKillEnabled());
        assertEquals(CHEST, l.getBoundChestPos());
        assertEquals(s.getOwnerUUID(), l.getOwnerUUID());
        assertEquals(filter, l.getAdvancedFilter());
        assertTrue(ItemStack.matches(lure, l.getLureItem()));
        // 100 damage from a generic source and from lightning still leaves health at 20.
        for (var src : List.of(l.damageSources().generic(), l.damageSources().lightningBolt())) l.hurt(src, 100);
        assertEquals(20, l.getHealth());
    }

    @Test
    void lureCatalystFillsProgressAndTakesBoltChargesUpToCaps() {
        var level = TestWorld.level();
        var s = sentinel(level, new ItemStack(ItemInit.GREATER_AWAKENING_CATALYST.get()));
        TestWorld.tick(level, 30);
        // 30 ticks with the catalyst as lure give 0.3, i.e. 0.01 per tick.
        assertEquals(0.3f, s.getAwakeningProgress(), 1e-4);
        // Eleven bolts at the sentinel: the lure's charges rise by one each and the last leaves
        // 10, so the cap is 10.
        for (int i = 1; i < 12; i++) {
            var b = EntityType.LIGHTNING_BOLT.create(level);
            b.moveTo(s.position());
            level.addFreshEntity(b);
            level.tick();
            assertEquals(Math.min(i, 10), s.getLureItem().get(ModDataComponents.LIGHTNING_CHARGES.get()));
        }
        // No clear time, 1000 ticks of weather, with rain and thunder on.
        level.setWeatherParameters(0, 1000, true, true);
        // Every storm bolt in 5000 ticks lands at the bottom centre of the sentinel's block.
        assertEquals(Set.of(Vec3.atBottomCenterOf(s.blockPosition())), bolts(level, 5000));
        TestWorld.tick(level, 100);
        // 100 more ticks would pass 1.0, but progress stops at 1.
        assertEquals(1f, s.getAwakeningProgress());
        s.getLureContainer().setItem(0, ItemStack.EMPTY);
        TestWorld.tick(level, 10);
        // Without a lure progress falls 0.02 per tick, so 10 ticks take 1 to 0.8, and 50 more
        // would reach -0.2 but stop at 0.
        assertEquals(0.8f, s.getAwakeningProgress(), 1e-4);
        TestWorld.tick(level, 50);
        assertEquals(0f, s.getAwakeningProgress());
    }

    @Test
    void stormBoltsHitTheRodAndNoneUnderARoof() {
        var level = TestWorld.level();
        level.setWeatherParameters(0, 1000, true, true);
        sentinel(level, bundle(level));
        // The roof at y 70 is above the sentinel at y 65, and the rod stands off to one side.
        BlockPos rod = new BlockPos(10, 66, 3), roof = new BlockPos(0, 70, 0);
        level.setBlockAndUpdate(rod, Blocks.LIGHTNING_ROD.defaultBlockState());
        level.setBlockAndUpdate(roof, Blocks.STONE.defaultBlockState());
        // Storm bolts land on top of the rod, not at the sentinel.
        assertEquals(Set.of(Vec3.atBottomCenterOf(rod.above())), bolts(level, 3000));
        level.removeBlock(rod, false);
        // With the rod gone, the roof over the sentinel stops every strike in 3000 ticks.
        assertEquals(Set.of(), bolts(level, 3000));
    }
}
