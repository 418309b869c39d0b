// Stand-in for Minecraft's MutableComponent: a component with style and appended siblings, compared by content.
package net.minecraft.network.chat;
import java.util.*;
import java.util.regex.*;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
    @Nullable final String text, key, fallback;
    final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;
    MutableComponent(@Nullable String text, @Nullable String key, @Nullable String fallback, Object[] args) { this.text = text; this.key = key; this.fallback = fallback; this.args = args; }
    public MutableComponent setStyle(Style style) { this.style = style; return this; }
    public MutableComponent withStyle(ChatFormatting... formats) { return setStyle(style.applyFormats(formats)); }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent append(String text) { return append(Component.literal(text)); }
    public MutableComponent copy() { MutableComponent c = new MutableComponent(text, key, fallback, args); c.siblings.addAll(siblings); c.style = style; return c; }
    public String getString() {
        StringBuilder sb = new StringBuilder(text != null ? text : format(Language.getInstance().getOrDefault(key, fallback != null ? fallback : key)));
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }
    private String format(String pattern) {
        Matcher m = FORMAT.matcher(pattern);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String r = "%";
            // An index past the arguments gives an empty string here, and %d is filled like %s;
            // Minecraft's translatable text shows the whole unformatted pattern in both cases.
            if (!m.group(2).equals("%")) { int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++; Object a = i < args.length ? args[i] : ""; r = a instanceof Component c ? c.getString() : String.valueOf(a); }
            m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        return m.appendTail(sb).toString();
    }
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && Objects.equals(text, c.text) && Objects.equals(key, c.key) && Objects.equals(fallback, c.fallback)
            && Arrays.equals(args, c.args) && style.equals(c.style) && siblings.equals(c.siblings);
    }
    public int hashCode() { return Objects.hash(text, key, fallback, Arrays.hashCode(args), style, siblings); }
}
