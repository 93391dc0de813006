/*
 * Registers a key mapping with no default binding. At the end of every client tick, it opens the
 * config screen once for each queued press of that key, passing the screen currently shown as the
 * parent so closing the config returns there.
 */
package dev.ralrarex.firecustomizer;

import com.mojang.blaze3d.platform.InputConstants;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

/**
 * Entry point. Registers the (unbound by default) key that opens the config screen.
 */
public class FireCustomizerClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        KeyMapping openConfig = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.kairosfirecustomizer.open_config",
                InputConstants.KEY_UNKNOWN,
                KeyMapping.Category.register(Identifier.fromNamespaceAndPath("kairosfirecustomizer", "main"))));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Looping drains every click queued since the last tick; with two presses, the second
            // screen gets the first as its parent.
            while (openConfig.consumeClick()) {
                client.setScreen(ConfigScreen.build(client.screen));
            }
        });
    }
}
