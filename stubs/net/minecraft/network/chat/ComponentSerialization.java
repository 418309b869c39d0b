// Stand-in for Minecraft's ComponentSerialization: the JSON/NBT form of text components.
package net.minecraft.network.chat;
import com.mojang.serialization.Codec;
public class ComponentSerialization {
    /**
     * Keeps only plain text; Minecraft keeps translation and style.
     */
    public static final Codec<Component> CODEC = Codec.STRING.xmap(Component::literal, Component::getString);
}
