// Stand-in for NeoForge's LootModifierManager: the global loot modifiers from the data files
package net.neoforged.neoforge.common.loot;
import com.google.gson.JsonElement;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
public class LootModifierManager {
    private final Map<ResourceLocation, IGlobalLootModifier> registeredLootModifiers = new LinkedHashMap<>();
    public void apply(Map<ResourceLocation, JsonElement> files) {
        registeredLootModifiers.clear();
        // Reads one index with no replace flag; NeoForge merges the index from every data pack.
        JsonElement index = files.get(ResourceLocation.fromNamespaceAndPath("neoforge", "global_loot_modifiers"));
        if (index != null) for (JsonElement e : index.getAsJsonObject().getAsJsonArray("entries")) {
            ResourceLocation id = ResourceLocation.parse(e.getAsString());
            IGlobalLootModifier m = ModLoader.decode("loot modifier", id, files.get(id), NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS::get);
            if (m != null) registeredLootModifiers.put(id, m);
        }
    }
    public Collection<IGlobalLootModifier> getAllLootMods() { return Collections.unmodifiableCollection(registeredLootModifiers.values()); }
}
