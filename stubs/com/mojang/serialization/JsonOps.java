// Stand-in for Mojang's JsonOps: converts gson elements to and from plain Java values.
package com.mojang.serialization;
import com.google.gson.*;
import java.math.BigDecimal;
import java.util.*;
/**
 * Only plain-Java conversion is offered here; Mojang's JsonOps implements the full DynamicOps
 * method set for building and reading gson trees.
 */
public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();
    public JsonElement fromJava(Object p) {
        if (p == null) return JsonNull.INSTANCE;
        if (p instanceof String s) return new JsonPrimitive(s);
        if (p instanceof Boolean b) return new JsonPrimitive(b);
        if (p instanceof List<?> l) { JsonArray a = new JsonArray(); l.forEach(e -> a.add(fromJava(e))); return a; }
        if (p instanceof Map<?, ?> m) { JsonObject o = new JsonObject(); m.forEach((k, v) -> o.add((String) k, fromJava(v))); return o; }
        return new JsonPrimitive((Number) p);
    }
    public Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e instanceof JsonArray a) { List<Object> l = new ArrayList<>(); a.forEach(x -> l.add(toJava(x))); return l; }
        if (e instanceof JsonObject o) { Map<String, Object> m = new LinkedHashMap<>(); o.entrySet().forEach(x -> m.put(x.getKey(), toJava(x.getValue()))); return m; }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        BigDecimal d = p.getAsBigDecimal();
        try { return d.intValueExact(); } catch (ArithmeticException x) {}
        try { return d.longValueExact(); } catch (ArithmeticException x) { return d.doubleValue(); }
    }
}
