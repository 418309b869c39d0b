// Stand-in for Minecraft's Level: blocks, block entities and entities of one world, kept in maps and a list.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.BlockCapability;

public abstract class Level {
    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    public boolean skyOpen = true;
    protected boolean thundering;
    protected long gameTime;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final RegistryAccess registryAccess = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
    private DamageSources damageSources;
    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    public boolean isClientSide() { return isClientSide; }
    public long getGameTime() { return gameTime; }
    public boolean isThundering() { return thundering; }
    public RegistryAccess registryAccess() { return registryAccess; }
    public DamageSources damageSources() { if (damageSources == null) damageSources = new DamageSources(registryAccess); return damageSources; }
    @Nullable public MinecraftServer getServer() { return null; }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    @Nullable public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    /**
     * Flags are ignored: no neighbour or client updates, no build-height check, and the new
     * state's onPlace is never called, which Minecraft does on the server.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        old.onRemove(this, pos, state, false);
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && (old.getBlock() != state.getBlock() || !be.getType().isValid(state))) { be.setRemoved(); blockEntities.remove(pos); be = null; }
        if (be != null) be.setBlockState(state);
        else if (state.getBlock() instanceof EntityBlock eb && (be = eb.newBlockEntity(pos, state)) != null) { be.setLevel(this); blockEntities.put(pos, be); }
        return true;
    }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
    /**
     * Always leaves air, where Minecraft leaves the block's fluid, such as water.
     */
    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }
    /**
     * The drop flag is ignored; Minecraft drops the block's loot when asked, plays its break
     * effect and leaves its fluid behind.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        return removeBlock(pos, false);
    }
    /**
     * Any stored block higher in the column hides the sky here, glass included, while Minecraft
     * checks for full sky light.
     */
    public boolean canSeeSky(BlockPos pos) {
        if (!skyOpen) return false;
        for (BlockPos p : blocks.keySet()) if (p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() > pos.getY()) return false;
        return true;
    }
    @Nullable public <T, C> T getCapability(BlockCapability<T, C> cap, BlockPos pos, @Nullable C context) {
        return cap.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
    }
    /**
     * Each non-air block counts as a full cube and the ClipContext modes are ignored; Minecraft
     * traces against each block's shape.
     */
    public BlockHitResult clip(ClipContext ctx) {
        Vec3 a = ctx.getFrom(), d = ctx.getTo().subtract(a);
        int x = (int) Math.floor(a.x), y = (int) Math.floor(a.y), z = (int) Math.floor(a.z);
        int sx = (int) Math.signum(d.x), sy = (int) Math.signum(d.y), sz = (int) Math.signum(d.z);
        double ddx = Math.abs(1 / d.x), ddy = Math.abs(1 / d.y), ddz = Math.abs(1 / d.z), inf = Double.POSITIVE_INFINITY, t = 0;
        double tx = sx == 0 ? inf : (sx > 0 ? x + 1 - a.x : a.x - x) * ddx, ty = sy == 0 ? inf : (sy > 0 ? y + 1 - a.y : a.y - y) * ddy, tz = sz == 0 ? inf : (sz > 0 ? z + 1 - a.z : a.z - z) * ddz;
        Direction face = Direction.UP;
        while (true) {
            BlockPos pos = new BlockPos(x, y, z);
            if (!getBlockState(pos).isAir()) return new BlockHitResult(a.add(d.scale(t)), face, pos, t == 0);
            t = Math.min(tx, Math.min(ty, tz));
            if (t > 1) break;
            if (t == tx) { x += sx; tx += ddx; face = sx > 0 ? Direction.WEST : Direction.EAST; }
            else if (t == ty) { y += sy; ty += ddy; face = sy > 0 ? Direction.DOWN : Direction.UP; }
            else { z += sz; tz += ddz; face = sz > 0 ? Direction.NORTH : Direction.SOUTH; }
        }
        Vec3 to = ctx.getTo();
        return BlockHitResult.miss(to, face, BlockPos.containing(to.x, to.y, to.z));
    }

    public boolean addFreshEntity(Entity entity) { if (entities.contains(entity)) return false; entities.add(entity); return true; }
    @Nullable public Entity getEntity(int id) { for (Entity e : entities) if (e.getId() == id) return e; return null; }
    private List<Entity> live() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) {
            if (e.isRemoved()) continue;
            out.add(e);
            if (e instanceof EnderDragon dragon) out.addAll(List.of(dragon.getSubEntities()));
        }
        return out;
    }
    public List<Entity> getEntities(@Nullable Entity except, AABB box) { return getEntitiesOfClass(Entity.class, box, e -> e != except); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box) { return getEntitiesOfClass(cls, box, e -> true); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : live()) if (cls.isInstance(e) && e.getBoundingBox().intersects(box) && filter.test(cls.cast(e))) out.add(cls.cast(e));
        return out;
    }
    public List<? extends Player> players() { List<Player> out = new ArrayList<>(); for (Entity e : entities) if (e instanceof Player p && !p.isRemoved()) out.add(p); return out; }
    @Nullable public Player getPlayerByUUID(UUID uuid) { for (Player p : players()) if (p.getUUID().equals(uuid)) return p; return null; }

    /**
     * These do nothing here; Minecraft's server level sends sounds and level events to nearby
     * players.
     */
    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {}
    public void levelEvent(int type, BlockPos pos, int data) {}
    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {}
}
