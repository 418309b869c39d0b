// Stand-in for Minecraft's Language: English strings from every assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;
import com.google.gson.JsonParser;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
public class Language {
    private static Language instance;
    private final Map<String, String> strings = new HashMap<>();
    private Language() {
        try {
            for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets"))) try (var paths = Files.walk(Path.of(url.toURI()), 3)) {
                for (Path p : paths.filter(q -> q.endsWith(Path.of("lang", "en_us.json"))).toList()) read(Files.newInputStream(p));
            }
        } catch (Exception e) { throw new IllegalStateException("Cannot read language files", e); }
    }
    private void read(InputStream in) throws java.io.IOException {
        try (var reader = new InputStreamReader(in, StandardCharsets.UTF_8)) { JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> strings.put(e.getKey(), e.getValue().getAsString())); }
    }
    public static synchronized Language getInstance() { if (instance == null) instance = new Language(); return instance; }
    public String getOrDefault(String key, String fallback) { return strings.getOrDefault(key, fallback); }
}
