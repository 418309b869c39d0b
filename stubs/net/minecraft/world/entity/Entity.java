// Stand-in for Minecraft's Entity: position, box, synced data, persistent data, attachments, saving
package net.minecraft.world.entity;
import com.mojang.serialization.Codec;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private final Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    protected final RandomSource random;
    protected final SynchedEntityData entityData;
    protected UUID uuid;
    private double x, y, z;
    private float xRot, yRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround, noGravity, shiftKeyDown, invulnerable;
    private int remainingFireTicks;
    private RemovalReason removalReason;
    private Entity vehicle;
    private CompoundTag persistentData;
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();
    public int tickCount, invulnerableTime;
    public boolean noPhysics, hurtMarked;
    public Entity(EntityType<?> type, Level level) {
        this.type = type; this.level = level;
        random = RandomSource.create(level.random.nextLong());
        uuid = new UUID(random.nextLong(), random.nextLong());
        SynchedEntityData.Builder b = new SynchedEntityData.Builder(this);
        defineSynchedData(b);
        entityData = b.build();
    }
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    protected void readAdditionalSaveData(CompoundTag tag) {}
    protected void addAdditionalSaveData(CompoundTag tag) {}
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {}
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public RegistryAccess registryAccess() { return level.registryAccess(); }
    public DamageSources damageSources() { return level.damageSources(); }
    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
    /**
     * Plays nothing here, and setSilent below stores nothing, whereas Minecraft plays the sound at
     * the entity unless it is silent.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {}
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public float getEyeHeight() { return type.eyeHeight; }
    public Vec3 getEyePosition() { return new Vec3(x, y + getEyeHeight(), z); }
    public float getXRot() { return xRot; }
    public float getYRot() { return yRot; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    public void moveTo(double x, double y, double z) { setPos(x, y, z); }
    public void moveTo(Vec3 v) { setPos(v.x, v.y, v.z); }
    /**
     * Adds the vector straight to the position, ignoring the mover type and collisions and never
     * setting onGround, unlike Minecraft, which clips movement against blocks.
     */
    public void move(MoverType type, Vec3 v) { setPos(x + v.x, y + v.y, z + v.z); }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public AABB getBoundingBox() { double w = getBbWidth() / 2; return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w); }
    public double distanceToSqr(double px, double py, double pz) { double a = x - px, b = y - py, c = z - pz; return a * a + b * b + c * c; }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.x, e.y, e.z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public void push(double x, double y, double z) { setDeltaMovement(deltaMovement.add(x, y, z)); }
    public boolean onGround() { return onGround; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean b) { noGravity = b; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean b) { shiftKeyDown = b; }
    public void setSilent(boolean b) {}
    public void setInvulnerable(boolean b) { invulnerable = b; }
    public boolean isPassenger() { return vehicle != null; }
    public boolean isPushable() { return false; }
    public boolean canBeCollidedWith() { return false; }
    public boolean canBeHitByProjectile() { return isAlive(); }
    public boolean fireImmune() { return false; }
    public boolean shouldRenderAtSqrDistance(double d) { return true; }
    public void igniteForSeconds(float s) { remainingFireTicks = Math.max(remainingFireTicks, (int) (s * 20)); }
    public int getRemainingFireTicks() { return remainingFireTicks; }
    public void tick() { tickCount++; if (remainingFireTicks > 0) remainingFireTicks--; }
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    /**
     * Only the generic kill type gets through invulnerability here, while Minecraft checks the
     * bypasses-invulnerability tag and also makes fire-immune entities immune to fire damage.
     */
    public boolean isInvulnerableTo(DamageSource source) { return isRemoved() || invulnerable && !source.is(DamageTypes.GENERIC_KILL); }
    public boolean hurt(DamageSource source, float amount) { return false; }
    public void thunderHit(ServerLevel level, LightningBolt bolt) { igniteForSeconds(8); hurt(damageSources().lightningBolt(), 5); }
    public ItemEntity spawnAtLocation(ItemStack stack) {
        // Spawns on either side with no pickup delay, unlike Minecraft, which returns null on the
        // client and gives the item the default pickup delay.
        if (stack.isEmpty()) return null;
        ItemEntity e = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(e);
        return e;
    }
    public void remove(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public boolean isRemoved() { return removalReason != null; }
    public boolean isAlive() { return !isRemoved(); }
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }
    public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> type.defaultValue()); }
    public <T> T setData(AttachmentType<T> type, T data) { return (T) attachments.put(type, data); }
    /**
     * Writes only position, UUID, persistent data and attachments; Minecraft also saves motion,
     * rotation, fire ticks and other entity fields.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        ListTag pos = new ListTag();
        for (double d : new double[]{x, y, z}) pos.add(DoubleTag.valueOf(d));
        tag.put("Pos", pos);
        tag.putUUID("UUID", uuid);
        if (persistentData != null) tag.put("NeoForgeData", persistentData.copy());
        CompoundTag att = new CompoundTag();
        attachments.forEach((t, v) -> {
            Codec c = t.codec();
            ResourceLocation id = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(t);
            if (c != null && id != null) c.encodeStart(NbtOps.INSTANCE, v).result().ifPresent(e -> att.put(id.toString(), (Tag) e));
        });
        if (!att.isEmpty()) tag.put("neoforge:attachments", att);
        addAdditionalSaveData(tag);
        return tag;
    }
    public void load(CompoundTag tag) {
        if (tag.contains("Pos")) { ListTag p = tag.getList("Pos", 6); setPos(p.getDouble(0), p.getDouble(1), p.getDouble(2)); }
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        if (tag.contains("NeoForgeData")) persistentData = tag.getCompound("NeoForgeData");
        CompoundTag att = tag.getCompound("neoforge:attachments");
        for (String k : att.getAllKeys()) {
            AttachmentType t = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(k));
            if (t != null && t.codec() != null) t.codec().parse(NbtOps.INSTANCE, att.get(k)).result().ifPresent(v -> attachments.put(t, v));
        }
        readAdditionalSaveData(tag);
    }
    public enum RemovalReason { KILLED, DISCARDED }
}
