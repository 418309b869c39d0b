// Stand-in for Minecraft's ClientInformation: a player's client settings (none are read here)
package net.minecraft.server.level;
public record ClientInformation() {
    public static ClientInformation createDefault() { return new ClientInformation(); }
}
