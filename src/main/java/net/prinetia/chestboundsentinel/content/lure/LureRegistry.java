/*
 * Public entry points for the lure system. Matching and tooltip lookups are handed to LureRules
 * and LureTooltipMap, while the lure-core check, steering and pulling are done here. moveMobToward
 * first retargets the mob, then picks one movement style through a chain of type checks in which
 * the first hit returns, so the specific cases must stay ahead of the broader ones. pullMobToward
 * adds velocity directly and uses no pathfinding.
 */
package net.prinetia.chestboundsentinel.content.lure;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.prinetia.chestboundsentinel.init.ItemInit;

/**
 * Runtime API surface for the lure system. Lure matching is data-driven,
 * see {@link LureDataManager} and {@link LureRules}.
 */
public class LureRegistry {

    /** Mob type shown in tooltip for this item, or null. */
    @Nullable
    public static EntityType<?> getLuredMob(Item item) {
        return LureTooltipMap.getLuredMob(item);
    }

    public static boolean isLured(Mob mob, ItemStack stack) {
        return LureRules.isLured(mob, stack);
    }

    public static boolean isLuredByBundle(Mob mob, ItemStack bundle) {
        return LureRules.isLuredByBundle(mob, bundle);
    }

    /** True for the items accepted as a lure core. */
    public static boolean isValidLureCore(ItemStack stack) {
        // Four items count as a core: the lure bundle, the greater awakening catalyst, an emerald
        // block and a bell; anything else returns false.
        if (stack.getItem() == ItemInit.LURE_BUNDLE.get()) return true;
        if (stack.is(ItemInit.GREATER_AWAKENING_CATALYST.get())) return true;
        if (stack.is(Blocks.EMERALD_BLOCK.asItem())) return true;
        if (stack.is(Blocks.BELL.asItem())) return true;
        return false;
    }

    public static boolean shouldLure(Mob mob, ItemStack lure) {
        return LureRules.shouldLure(mob, lure);
    }

    /** Point aggro at the sentinel. */
    private static void redirectAggroToSentinel(Mob mob, LivingEntity sentinel) {
        // A mob already chasing some other entity is always switched to the sentinel. A mob with
        // no target, or one already on the sentinel, is only targeted when it is an Enemy or
        // NeutralMob, so passive mobs are moved without gaining a target.
        LivingEntity current = mob.getTarget();
        if (current != null && current != sentinel) {
            mob.setTarget(sentinel);
        } else if (mob instanceof Enemy || mob instanceof NeutralMob) {
            mob.setTarget(sentinel);
        }
    }

    public static void moveMobToward(Mob mob, LivingEntity sentinel, double speed) {
        // Mobs riding something are skipped entirely, including the retargeting below.
        if (mob.isPassenger()) return;
        redirectAggroToSentinel(mob, sentinel);

        // A vex steers through its move control to a point one block above the sentinel, not
        // through path navigation.
        if (mob instanceof Vex vex) {
            vex.setTarget(sentinel);
            vex.getMoveControl().setWantedPosition(
                sentinel.getX(), sentinel.getY() + 1, sentinel.getZ(), speed);
            return;
        }
        // Squid is tested before the water-navigation check and swims at 60% of the given speed,
        // so a speed of 1.0 becomes 0.6.
        if (mob instanceof Squid squid) {
            squid.getMoveControl().setWantedPosition(
                sentinel.getX(), sentinel.getY(), sentinel.getZ(), speed * 0.6);
            return;
        }
        if (mob.getNavigation() instanceof WaterBoundPathNavigation) {
            mob.getNavigation().moveTo(sentinel.getX(), sentinel.getY(), sentinel.getZ(), speed);
            return;
        }
        // The ghast must be tested before the FlyingMob check below, which would otherwise catch
        // it; it is sent to a point 4 blocks above the sentinel.
        if (mob.getType() == EntityType.GHAST) {
            mob.setTarget(sentinel);
            // Lift grounded or low ghasts so they can reach the hover point above the sentinel
            if (mob.onGround() || mob.getY() < sentinel.getY() - 2.0) {
                // Example: with the sentinel at Y 64 and the ghast at Y 61, 61 < 62 holds, so
                // vertical velocity is set to 0.4 and horizontal velocity is kept.
                mob.setDeltaMovement(mob.getDeltaMovement().x, 0.4, mob.getDeltaMovement().z);
            }
            mob.getMoveControl().setWantedPosition(
                sentinel.getX(), sentinel.getY() + 4.0, sentinel.getZ(), speed);
            return;
        }
        if (mob instanceof FlyingMob flying) {
            flying.getMoveControl().setWantedPosition(
                sentinel.getX(), sentinel.getY() + 1, sentinel.getZ(), speed);
            return;
        }
        // Magma cubes and slimes are steered through the move control toward the sentinel's own
        // position, with the sentinel as target.
        if (mob.getType() == EntityType.MAGMA_CUBE) {
            mob.setTarget(sentinel);
            mob.getMoveControl().setWantedPosition(sentinel.getX(), sentinel.getY(), sentinel.getZ(), speed);
            return;
        }
        if (mob.getType() == EntityType.SLIME) {
            mob.setTarget(sentinel);
            mob.getMoveControl().setWantedPosition(sentinel.getX(), sentinel.getY(), sentinel.getZ(), speed);
            return;
        }
        // Warden, ravager and hoglin/zoglin use navigation at scaled speeds; with speed 1.0 these
        // come to 0.5, 0.8 and 1.2.
        if (mob.getType() == EntityType.WARDEN) {
            mob.setTarget(sentinel);
            mob.getNavigation().moveTo(sentinel.getX(), sentinel.getY(), sentinel.getZ(), speed * 0.5);
            return;
        }
        if (mob.getType() == EntityType.RAVAGER) {
            mob.setTarget(sentinel);
            mob.getNavigation().moveTo(sentinel.getX(), sentinel.getY(), sentinel.getZ(), speed * 0.8);
            return;
        }
        // Shulkers only get the sentinel as target and are given no movement.
        if (mob.getType() == EntityType.SHULKER) {
            mob.setTarget(sentinel);
            return;
        }
        if (mob.getType() == EntityType.HOGLIN || mob.getType() == EntityType.ZOGLIN) {
            mob.setTarget(sentinel);
            mob.getNavigation().moveTo(sentinel.getX(), sentinel.getY(), sentinel.getZ(), speed * 1.2);
            return;
        }
        if (mob.getType() == EntityType.ENDERMAN) {
            mob.setTarget(sentinel);
            mob.getNavigation().moveTo(sentinel.getX(), sentinel.getY(), sentinel.getZ(), speed);
            return;
        }

        // Fallback for every other mob: path navigation at the given speed.
        mob.getNavigation().moveTo(sentinel.getX(), sentinel.getY(), sentinel.getZ(), speed);
    }

    public static void pullMobToward(Mob mob, LivingEntity sentinel, double strength) {
        // Vector from the mob to the sentinel.
        Vec3 direction = sentinel.position().subtract(mob.position());
        // Returns when the mob is within 0.01 blocks (squared length below 0.0001), leaving its
        // motion unchanged.
        if (direction.lengthSqr() < 0.0001) return;
        Vec3 pull = direction.normalize().scale(strength);
        // Extra upward push when the mob is below the sentinel
        double yBoost = mob.getY() < sentinel.getY() ? strength * 0.35 : 0.0;
        // Example: with strength 0.5 and the mob below the sentinel, the pull has length 0.5 plus
        // 0.175 extra on Y. The result is added to the current motion rather than replacing it.
        mob.setDeltaMovement(mob.getDeltaMovement().add(pull.x, pull.y + yBoost, pull.z));
        // Flags the entity so the server sends the changed velocity to clients.
        mob.hurtMarked = true;
    }

    @Nullable
    public static LivingEntity resolveDragonPart(Entity e) {
        // Gives the owning dragon when e is a dragon part, otherwise null.
        return LureRules.resolveDragonPart(e);
    }
}
