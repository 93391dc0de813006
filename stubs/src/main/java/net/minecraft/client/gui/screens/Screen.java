// Stand-in for Minecraft's Screen: a title, and closing returns to the parent screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class Screen {
    private final Component title;
    private final Screen parent;

    public Screen(Component title, Screen parent) {
        this.title = title;
        this.parent = parent;
    }

    public Component getTitle() {
        return title;
    }

    public void onClose() {
        Minecraft.getInstance().setScreen(parent);
    }
}
