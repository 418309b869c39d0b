/*
 * Applies data-driven lure matching to mobs and steers lured mobs toward the sentinel. shouldLure
 * is the single entry check: a lure bundle is expanded into its contents through isLuredByBundle,
 * and every item in the end is tested by LureDataManager.matches. moveMobToward retargets first,
 * then chooses one movement style, testing squid, water navigators and flying mobs before falling
 * back to ground navigation.
 */
package net.prinetia.chestboundsentinel.content.lure;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BundleContents;
import net.prinetia.chestboundsentinel.content.item.LureBundleItem;
import net.prinetia.chestboundsentinel.init.ItemInit;

/**
 * Runtime logic for applying lures to mobs. Matching is data-driven via
 * {@link LureDataManager}. Movement steering is generic.
 */
public class LureRules {

    public static boolean isLured(Mob mob, ItemStack stack) {
        return LureDataManager.matches(mob, stack);
    }

    public static boolean isLuredByBundle(Mob mob, ItemStack bundle) {
        // Null contents mean the bundle lures nothing.
        BundleContents contents = LureBundleItem.getContents(bundle);
        if (contents != null) {
            for (ItemStack inside : contents.items()) {
                // Empty slots are skipped, and each stack is tested as a one-item copy, so the
                // rules see a count of one whatever the stored amount; the first match returns
                // true.
                if (!inside.isEmpty() && isLured(mob, inside.copyWithCount(1))) return true;
            }
        }
        return false;
    }

    /** A lure bundle lures if any item inside it does; other stacks are matched directly. */
    public static boolean shouldLure(Mob mob, ItemStack lure) {
        // The bundle is compared by item identity; the bundle item itself is never tested against
        // the data, only what it holds.
        if (lure.getItem() == ItemInit.LURE_BUNDLE.get()) return isLuredByBundle(mob, lure);
        return isLured(mob, lure);
    }

    /** Point aggro at the sentinel. */
    private static void redirectAggroToSentinel(Mob mob, LivingEntity sentinel) {
        // Any mob chasing another entity is switched to the sentinel; an untargeted mob is only
        // targeted if it is an Enemy or NeutralMob.
        LivingEntity current = mob.getTarget();
        if (current != null && current != sentinel) {
            mob.setTarget(sentinel);
        } else if (mob instanceof Enemy
                || mob instanceof NeutralMob) {
            mob.setTarget(sentinel);
        }
    }

    public static void moveMobToward(Mob mob, LivingEntity sentinel, double speed) {
        if (mob.isPassenger()) return;
        redirectAggroToSentinel(mob, sentinel);

        // A vex is targeted but does not return here, so it goes on to the movement checks below.
        if (mob instanceof Vex vex) {
            vex.setTarget(sentinel);
        }
        // Squid swims toward the sentinel at 60% speed; it is tested before general water
        // navigation.
        if (mob instanceof Squid squid) {
            squid.getMoveControl().setWantedPosition(
                sentinel.getX(), sentinel.getY(), sentinel.getZ(), speed * 0.6);
            return;
        }
        if (mob.getNavigation() instanceof WaterBoundPathNavigation) {
            mob.getNavigation().moveTo(sentinel.getX(), sentinel.getY(), sentinel.getZ(), speed);
            return;
        }
        if (mob instanceof FlyingMob flying) {
            flying.getMoveControl().setWantedPosition(
                sentinel.getX(), sentinel.getY() + 1, sentinel.getZ(), speed);
            return;
        }

        mob.getNavigation().moveTo(sentinel.getX(), sentinel.getY(), sentinel.getZ(), speed);
    }

    @Nullable
    public static LivingEntity resolveDragonPart(Entity e) {
        // Only a part whose parent is an EnderDragon resolves; anything else, including the dragon
        // itself, gives null.
        if (e instanceof EnderDragonPart part
            && part.getParent() instanceof EnderDragon dragon) {
            return dragon;
        }
        return null;
    }
}
