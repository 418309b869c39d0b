// Stand-in for Minecraft's Abilities: player abilities (instabuild = creative)
package net.minecraft.world.entity.player;
public class Abilities {
    /**
     * Only this flag exists here; Minecraft also has flying, mayfly and mayBuild.
     */
    public boolean instabuild;
}
