// Stand-in for Minecraft's LootItemCondition: a loot condition; the stand-in knows no condition types.
package net.minecraft.world.level.storage.loot.predicates;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.function.Predicate;
import net.minecraft.world.level.storage.loot.LootContext;
public interface LootItemCondition extends Predicate<LootContext> {
    /**
     * Always fails here; Minecraft's codec decodes registered condition types.
     */
    Codec<LootItemCondition> DIRECT_CODEC = new Codec<>() {
        public DataResult<Object> write(LootItemCondition c) { return DataResult.error(() -> "No loot condition types in the stand-in: " + c); }
        public DataResult<LootItemCondition> read(Object p) { return DataResult.error(() -> "No loot condition types in the stand-in: " + p); }
    };
}
