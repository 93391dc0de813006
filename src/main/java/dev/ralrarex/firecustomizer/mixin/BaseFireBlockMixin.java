/*
 * Redirects every Level.addParticle call inside BaseFireBlock.animateTick and reads
 * FireCustomizerConfig.get() on each call, so a saved change applies at once. The particle is
 * passed on unless the mod is enabled and its no-fire-particles option is set.
 */
package dev.ralrarex.firecustomizer.mixin;

import dev.ralrarex.firecustomizer.FireCustomizerConfig;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Fire and soul fire blocks: their smoke is dropped by the config, their sound stays. */
@Mixin(targets = "net.minecraft.world.level.block.BaseFireBlock")
public abstract class BaseFireBlockMixin {

    @Redirect(method = "animateTick", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/level/Level;addParticle(Lnet/minecraft/core/particles/ParticleOptions;DDDDDD)V"))
    private void noFireParticles(Level level, ParticleOptions particle, double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed) {
        FireCustomizerConfig cfg = FireCustomizerConfig.get();
        if (!cfg.enabled || !cfg.noFireParticles) {
            level.addParticle(particle, x, y, z, xSpeed, ySpeed, zSpeed);
        }
    }
}
