// Stand-in for Minecraft's ResourceLocation: a namespaced id "ns:path"
package net.minecraft.resources;
public final class ResourceLocation {
    private final String namespace, path;
    private ResourceLocation(String namespace, String path) { this.namespace = namespace; this.path = path; }
    public static ResourceLocation tryParse(String s) {
        int i = s.indexOf(':');
        String ns = i < 0 ? "" : s.substring(0, i), p = s.substring(i + 1);
        return ns.matches("[a-z0-9_.-]*") && p.matches("[a-z0-9_./-]*") ? new ResourceLocation(ns.isEmpty() ? "minecraft" : ns, p) : null;
    }
    public static ResourceLocation parse(String s) {
        ResourceLocation r = tryParse(s);
        // Throws IllegalArgumentException here, where Minecraft throws its own
        // ResourceLocationException.
        if (r == null) throw new IllegalArgumentException("Non [a-z0-9/._-] character in location: " + s);
        return r;
    }
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return parse(namespace + ":" + path); }
    public static ResourceLocation withDefaultNamespace(String path) { return parse("minecraft:" + path); }
    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
}
