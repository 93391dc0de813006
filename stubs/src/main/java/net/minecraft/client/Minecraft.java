// Stand-in for the Minecraft client: its screen, options, packs, resource reloads and client tick.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.packs.repository.PackRepository;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Screen screen;
    public final Options options = new Options();
    private final PackRepository resourcePackRepository = new PackRepository();
    private int reloadCount;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    public PackRepository getResourcePackRepository() {
        return resourcePackRepository;
    }

    public void reloadResourcePacks() {
        reloadCount++;
    }

    public int getReloadCount() {
        return reloadCount;
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
