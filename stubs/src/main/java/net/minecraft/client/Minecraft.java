// Stand-in for the Minecraft client: screen, options (selected packs), packs, counted reloads, client tick.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.packs.repository.PackRepository;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Screen screen;
    public final Options options = new Options();
    private final PackRepository resourcePackRepository = new PackRepository();
    public int reloadCount;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    public PackRepository getResourcePackRepository() {
        return resourcePackRepository;
    }

    /**
     * Only counts the call, whereas Minecraft's reloadResourcePacks reloads every resource and
     * returns a future.
     */
    public void reloadResourcePacks() {
        reloadCount++;
    }

    /**
     * Runs only the end-tick listeners, unlike the game's full tick.
     */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
    }

    public static class Options {
        public final List<String> resourcePacks = new ArrayList<>();

        public void updateResourcePacks(PackRepository repository) {
            resourcePacks.clear();
            resourcePacks.addAll(repository.getSelectedIds());
        }
    }
}
