// Stand-in for Minecraft's AttributeSupplier: base attribute values of an entity type
package net.minecraft.world.entity.ai.attributes;
import java.util.*;
import net.minecraft.core.Holder;
public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> values;
    AttributeSupplier(Map<Holder<Attribute>, Double> values) { this.values = values; }
    /**
     * A missing attribute yields its default here; Minecraft's supplier throws
     * IllegalArgumentException instead.
     */
    public double getValue(Holder<Attribute> a) { return values.getOrDefault(a, a.value().getDefaultValue()); }
    public static Builder builder() { return new Builder(); }
    public static class Builder {
        private final Map<Holder<Attribute>, Double> values = new HashMap<>();
        public Builder add(Holder<Attribute> a) { return add(a, a.value().getDefaultValue()); }
        public Builder add(Holder<Attribute> a, double value) { values.put(a, value); return this; }
        public AttributeSupplier build() { return new AttributeSupplier(new HashMap<>(values)); }
    }
}
