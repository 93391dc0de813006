// The example: plays the game's part, starting the mod from fabric.mod.json and saving its config.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Main {
    /**
     * Unlike Minecraft's Main, which parses launch options and runs the game, this loads the mod's
     * client entrypoints and opens the config by its key. It then enters label=value arguments,
     * saves, and prints the results.
     */
    public static void main(String[] args) throws Exception {
        JsonObject entrypoints = JsonParser.parseString(new String(Main.class.getResourceAsStream("/fabric.mod.json")
                .readAllBytes())).getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement className : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(className)).onInitializeClient();
        }
        Minecraft minecraft = Minecraft.getInstance();
        KeyMapping.ALL.get("key.kairosfirecustomizer.open_config").setKey(79);
        KeyMapping.click(79);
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
        System.out.println("Resource reloads: " + minecraft.reloadCount);
        ModMenuApi modMenu = (ModMenuApi) create(entrypoints.getAsJsonArray("modmenu").get(0));
        Screen opened = modMenu.getModConfigScreenFactory().create(minecraft.screen);
        System.out.println("Mod Menu opens: " + opened.getTitle().getString());
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }
}
