/*
 * Hooks ScreenEffectRenderer.renderFire in three ways, and each hook reads
 * FireCustomizerConfig.get() on every call. A cancel at the head hides the overlay, and two
 * argument changes shift the flames' vertical translation and scale their alpha. While the mod is
 * disabled, each handler leaves the game's behaviour as it is.
 */
package dev.ralrarex.firecustomizer.mixin;

import dev.ralrarex.firecustomizer.FireCustomizerConfig;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The first-person flames drawn while the player burns: hidden, moved and faded by the config. */
@Mixin(targets = "net.minecraft.client.renderer.ScreenEffectRenderer")
public abstract class ScreenEffectRendererMixin {

    @Inject(method = "renderFire", at = @At("HEAD"), cancellable = true)
    private static void hideFireOverlay(CallbackInfo ci) {
        FireCustomizerConfig cfg = FireCustomizerConfig.get();
        if (cfg.enabled && cfg.hideFireOverlay) {
            // Cancelling at the head returns before the translate and setColor calls, so neither
            // handler below runs for that frame.
            ci.cancel();
        }
    }

    @ModifyArg(method = "renderFire", index = 1, at = @At(value = "INVOKE",
            target = "Lcom/mojang/blaze3d/vertex/PoseStack;translate(FFF)V"))
    private static float fireHeight(float y) {
        FireCustomizerConfig cfg = FireCustomizerConfig.get();
        // 100% is 0.3, the flames' own vanilla drop: -100 lowers them by as much again.
        return cfg.enabled ? y + cfg.fireHeight * 0.003F : y;
    }

    @ModifyArg(method = "renderFire", index = 3, at = @At(value = "INVOKE",
            target = "Lcom/mojang/blaze3d/vertex/VertexConsumer;setColor(FFFF)Lcom/mojang/blaze3d/vertex/VertexConsumer;"))
    private static float fireOpacity(float alpha) {
        FireCustomizerConfig cfg = FireCustomizerConfig.get();
        // Example: alpha 0.9 at fireOpacity 50 gives 0.9 * 50 / 100 = 0.45, and fireOpacity 100
        // keeps the game's alpha.
        return cfg.enabled ? alpha * cfg.fireOpacity / 100F : alpha;
    }
}
