// Stand-in for FML's ModLoader: the start; loads the @Mod class found on the classpath once, then the server
package net.neoforged.fml;
import com.google.gson.*;
import com.mojang.serialization.*;
import java.io.File;
import java.lang.annotation.Annotation;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;
import java.util.stream.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.*;
/**
 * Runs all startup in one thread on the first load(): it finds classes by scanning classpath
 * directories' class files for annotation names, then posts registry, setup, tab and client events
 * on one mod bus before building a server; FML instead discovers mods from jars and their metadata
 * files and dispatches setup events to mods in parallel.
 */
public class ModLoader {
    private static final ClassLoader CL = ModLoader.class.getClassLoader();
    private static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new HashMap<>();
    private static final Set<Path> ROOTS = new LinkedHashSet<>();
    private static String modId;
    private static MinecraftServer server;
    public static synchronized MinecraftServer load() {
        if (server == null) try { start(); } catch (Exception e) { throw new IllegalStateException("Mod loading failed", e); }
        return server;
    }
    public static List<ItemStack> tabContents(ResourceKey<CreativeModeTab> tab) { return TABS.getOrDefault(tab, List.of()); }
    private static void start() throws Exception {
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        IEventBus modBus = BusBuilder.builder().build();
        Bootstrap.bootStrap();
        for (URL u : Collections.list(CL.getResources(""))) if (u.getProtocol().equals("file")) ROOTS.add(Path.of(u.toURI()));
        Class<?> mod = null; Path modRoot = null;
        // Each match overwrites the last, so only the final @Mod class found is constructed; FML
        // constructs one per mod it discovers.
        for (Path root : ROOTS) for (Class<?> c : classes(root, Mod.class)) { mod = c; modRoot = root; }
        if (mod == null) throw new IllegalStateException("No @Mod class in " + ROOTS);
        modId = mod.getAnnotation(Mod.class).value();
        var ctor = mod.getConstructors()[0];
        // Any parameter that is not IEventBus or ModContainer gets Dist.CLIENT here; FML rejects
        // constructor parameter types it does not support.
        ctor.newInstance(Arrays.stream(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? new ModContainer(modId) : Dist.CLIENT).toArray());
        for (Class<?> c : classes(modRoot, EventBusSubscriber.class)) {
            EventBusSubscriber a = c.getAnnotation(EventBusSubscriber.class);
            // The annotation's value is not checked, so subscribers limited to one side are
            // registered anyway; FML skips those that do not list the running side.
            if (c.getName().startsWith(mod.getPackageName() + ".") && (a.modid().isEmpty() || a.modid().equals(modId)))
                (a.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }
        Set<ResourceKey<?>> order = new LinkedHashSet<>(List.of(Registries.DATA_COMPONENT_TYPE, NeoForgeRegistries.Keys.ATTACHMENT_TYPES, Registries.BLOCK, Registries.ITEM,
                Registries.BLOCK_ENTITY_TYPE, Registries.ENTITY_TYPE, Registries.MENU, Registries.RECIPE_SERIALIZER, NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, Registries.CREATIVE_MODE_TAB));
        for (ResourceLocation id : BuiltInRegistries.REGISTRY.keySet()) order.add(BuiltInRegistries.REGISTRY.get(id).key());
        for (ResourceKey<?> key : order) modBus.post(new RegisterEvent(BuiltInRegistries.REGISTRY.get(key.location())));
        for (Event e : new Event[] { new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS), new RegisterCapabilitiesEvent(), new RegisterPayloadHandlersEvent(), new FMLCommonSetupEvent() }) modBus.post(e);
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, id);
            TABS.put(key, modBus.post(new BuildCreativeModeTabContentsEvent(key)).getEntries());
        }
        for (Event e : new Event[] { new EntityRenderersEvent.RegisterLayerDefinitions(), new EntityRenderersEvent.RegisterRenderers(), new RegisterMenuScreensEvent(), new FMLClientSetupEvent() }) modBus.post(e);
        MinecraftServer s = new MinecraftServer();
        net.minecraft.client.Minecraft.getInstance().level = s.overworld();
        List<RecipeHolder<?>> recipes = new ArrayList<>();
        data("recipe").forEach((id, json) -> {
            Recipe<?> r = ModLoader.<Recipe<?>>decode("recipe", id, json, t -> { RecipeSerializer<?> rs = BuiltInRegistries.RECIPE_SERIALIZER.get(t); return rs == null ? null : rs.codec(); });
            if (r != null) recipes.add(new RecipeHolder<>(id, r));
        });
        s.getRecipeManager().replaceRecipes(recipes);
        s.getLootModifierManager().apply(data("loot_modifiers"));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server = s));
    }
    private static List<Path> walk(Path dir) throws Exception { try (Stream<Path> s = Files.walk(dir)) { return s.sorted().toList(); } }
    private static List<Class<?>> classes(Path root, Class<? extends Annotation> ann) throws Exception {
        List<Class<?>> out = new ArrayList<>();
        for (Path p : walk(root)) {
            String rel = root.relativize(p).toString().replace(File.separatorChar, '.');
            if (!rel.endsWith(".class") || !new String(Files.readAllBytes(p), "ISO-8859-1").contains("L" + ann.getName().replace('.', '/') + ";")) continue;
            Class<?> c = Class.forName(rel.substring(0, rel.length() - 6), false, CL);
            if (c.isAnnotationPresent(ann)) out.add(c);
        }
        return out;
    }
    private static Map<ResourceLocation, JsonElement> data(String folder) throws Exception {
        Map<ResourceLocation, JsonElement> out = new LinkedHashMap<>();
        for (Path root : ROOTS) if (Files.isDirectory(root.resolve("data"))) for (Path p : walk(root.resolve("data"))) {
            String[] rel = root.resolve("data").relativize(p).toString().replace(File.separatorChar, '/').split("/", 3);
            if (rel.length == 3 && rel[1].equals(folder) && rel[2].endsWith(".json"))
                out.put(ResourceLocation.fromNamespaceAndPath(rel[0], rel[2].substring(0, rel[2].length() - 5)), JsonParser.parseString(Files.readString(p)));
        }
        return out;
    }
    @SuppressWarnings("unchecked")
    public static <T> T decode(String what, ResourceLocation id, JsonElement json, Function<ResourceLocation, ? extends MapCodec<? extends T>> codecs) {
        Map<String, Object> map = json != null && json.isJsonObject() ? (Map<String, Object>) JsonOps.INSTANCE.toJava(json) : Map.of();
        ResourceLocation type = ResourceLocation.tryParse(String.valueOf(map.get("type")));
        MapCodec<? extends T> codec = type == null ? null : codecs.apply(type);
        DataResult<? extends T> r = codec == null ? DataResult.error(() -> "unknown type " + map.get("type")) : codec.read(map);
        if (!r.isSuccess()) System.err.println("Skipping " + what + " " + id + ": " + r);
        return r.result().orElse(null);
    }
    public static void main(String[] args) {
        load();
        for (ResourceLocation rid : BuiltInRegistries.REGISTRY.keySet()) {
            List<String> ids = BuiltInRegistries.REGISTRY.get(rid).keySet().stream().filter(id -> id.getNamespace().equals(modId)).map(ResourceLocation::toString).toList();
            if (!ids.isEmpty()) System.out.println(rid + " (" + ids.size() + "): " + String.join(", ", ids));
        }
        List<ItemStack> tab = tabContents(CreativeModeTabs.TOOLS_AND_UTILITIES);
        System.out.println("Tools & Utilities tab (" + tab.size() + "): " + tab.stream().map(st -> String.valueOf(BuiltInRegistries.ITEM.getKey(st.getItem()))).collect(Collectors.joining(", ")));
    }
}
