// Stand-in for Minecraft's Level: counts the particles added to it.
package net.minecraft.world.level;

import net.minecraft.core.particles.ParticleOptions;

public class Level {
    public int particles;

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed,
            double zSpeed) {
        particles++;
    }
}
