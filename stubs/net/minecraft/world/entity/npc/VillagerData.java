// Stand-in for Minecraft's VillagerData: a villager's profession (immutable)
package net.minecraft.world.entity.npc;
public class VillagerData {
    /**
     * Profession only; Minecraft also keeps type, level.
     */
    private final VillagerProfession profession;
    VillagerData(VillagerProfession profession) { this.profession = profession; }
    public VillagerProfession getProfession() { return profession; }
    public VillagerData setProfession(VillagerProfession profession) { return new VillagerData(profession); }
}
