// Stand-in for NeoForge's IGlobalLootModifier: changes generated loot
package net.neoforged.neoforge.common.loot;
import com.mojang.serialization.*;
import java.util.Arrays;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
public interface IGlobalLootModifier {
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = LootItemCondition.DIRECT_CODEC.listOf().xmap(l -> l.toArray(LootItemCondition[]::new), Arrays::asList);
    MapCodec<? extends IGlobalLootModifier> codec();
}
