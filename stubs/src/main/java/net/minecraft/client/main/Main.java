// The example: plays the game's part, starting the mod from fabric.mod.json and saving its config screen.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class Main {
    private static final int KEY_O = 79;

    /** Each argument is Label=value, entered on the config screen before Save. */
    public static void main(String[] args) throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"),
                StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement className : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(className)).onInitializeClient();
        }

        Minecraft minecraft = Minecraft.getInstance();
        KeyMapping.ALL.get("key.kairosfirecustomizer.open_config").setKey(KEY_O);
        KeyMapping.click(KEY_O);
        minecraft.tick();
        ClothConfigScreen screen = (ClothConfigScreen) minecraft.screen;
        for (String arg : args) {
            String[] labelValue = arg.split("=", 2);
            screen.getEntry(labelValue[0]).enter(labelValue[1]);
        }
        screen.saveAll();
        for (AbstractConfigListEntry<?> entry : screen.getEntries()) {
            System.out.println(entry.getFieldName().getString() + ": " + entry.getShownText().getString());
        }
        System.out.println("Selected packs: " + minecraft.getResourcePackRepository().getSelectedIds());
        System.out.println("Resource reloads: " + minecraft.getReloadCount());

        Screen modMenu = new Screen(Component.literal("Mods"), null);
        for (JsonElement className : entrypoints.getAsJsonArray("modmenu")) {
            Screen opened = ((ModMenuApi) create(className)).getModConfigScreenFactory().create(modMenu);
            System.out.println("Mod Menu opens: " + opened.getTitle().getString());
        }
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }
}
