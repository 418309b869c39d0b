// Stand-in for Minecraft's ParticleTypes: the particle kinds the code names.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType ENCHANT = new SimpleParticleType(), LARGE_SMOKE = new SimpleParticleType(),
            ELECTRIC_SPARK = new SimpleParticleType(), WITCH = new SimpleParticleType();
}
