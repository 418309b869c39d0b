// Stand-in for Minecraft's Attributes: the vanilla attributes as registry holders
package net.minecraft.world.entity.ai.attributes;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
public class Attributes {
    /**
     * Unbounded here; Minecraft ranges it from 1 to 1024.
     */
    public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", new Attribute("attribute.name.generic.max_health", 20.0));
    private static Holder<Attribute> register(String id, Attribute a) { return BuiltInRegistries.ATTRIBUTE.wrapAsHolder(Registry.register(BuiltInRegistries.ATTRIBUTE, id, a)); }
}
