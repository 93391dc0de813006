package dev.ralrarex.firecustomizer;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FireCustomizerTest {
    private static final Path CONFIG = Path.of("config/kairosfirecustomizer.json");
    private static final Path PACK = Path.of("resourcepacks/ralrarex_fire_height");
    private final Minecraft minecraft = Minecraft.getInstance();

    @BeforeEach
    void startWithoutConfigFile() throws Exception {
        Files.deleteIfExists(CONFIG);
        forgetLoadedConfig();
    }

    @Test
    void boundKeyOpensAConfigScreenForEachQueuedPress() {
        new FireCustomizerClient().onInitializeClient();
        Screen game = new Screen(Component.literal("Game"), null);
        minecraft.setScreen(game);
        KeyMapping.click(79);
        minecraft.tick();
        assertSame(game, minecraft.screen);

        KeyMapping.ALL.get("key.kairosfirecustomizer.open_config").setKey(79);
        KeyMapping.click(79);
        KeyMapping.click(79);
        minecraft.tick();
        minecraft.screen.onClose();
        minecraft.screen.onClose();
        assertSame(game, minecraft.screen);
    }

    @Test
    void modMenuOpensTheConfigScreenOverItsOwn() {
        Screen modMenu = new Screen(Component.literal("Mods"), null);
        minecraft.setScreen(new ModMenuIntegration().getModConfigScreenFactory().create(modMenu));
        assertEquals("Jordan's Fire Customizer", minecraft.screen.getTitle().getString());
        minecraft.screen.onClose();
        assertSame(modMenu, minecraft.screen);
    }

    @Test
    void saveWritesTheEnteredValuesAndABrokenFileLoadsDefaults() throws Exception {
        save("Fire Opacity", "40");
        forgetLoadedConfig();
        assertEquals(40, FireCustomizerConfig.get().fireOpacity);

        Files.writeString(CONFIG, "{\"fireOpacity\": ");
        forgetLoadedConfig();
        assertEquals(100, FireCustomizerConfig.get().fireOpacity);
    }

    @Test
    void groundFireSavesKeepThePackInStep() throws Exception {
        Files.deleteIfExists(PACK.resolve("pack.mcmeta"));
        int reloads = minecraft.getReloadCount();
        save("Ground Fire Height", "40");
        assertTrue(Files.exists(PACK.resolve("pack.mcmeta")));
        for (String part : new String[] {"floor", "side", "side_alt", "up", "up_alt"}) {
            JsonArray template = elements(Path.of(getClass()
                    .getResource("/assets/kairosfirecustomizer/templates/template_fire_" + part + ".json").toURI()));
            JsonArray model = elements(PACK.resolve("assets/minecraft/models/block/template_fire_" + part + ".json"));
            for (int i = 0; i < template.size(); i++) {
                float from = y(template, i, "from");
                assertEquals(from + (y(template, i, "to") - from) * 0.4f, y(model, i, "to"), 1e-4);
            }
        }
        assertPackSelected(true, reloads + 1);

        save("Fire Opacity", "50");
        assertPackSelected(true, reloads + 1);
        save("Hide Ground Fire", "true");
        assertEquals(0, elements(PACK.resolve("assets/minecraft/models/block/template_fire_up.json")).size());
        save("Hide Ground Fire", "false", "Ground Fire Height", "100");
        assertPackSelected(false, reloads + 3);
        save("Ground Fire Height", "40");
        save("Mod Enabled", "false");
        assertPackSelected(false, reloads + 5);
    }

    private void assertPackSelected(boolean selected, int reloads) {
        assertEquals(selected, minecraft.options.resourcePacks.contains("file/ralrarex_fire_height"));
        assertEquals(reloads, minecraft.getReloadCount());
    }

    private static JsonArray elements(Path model) throws Exception {
        return JsonParser.parseString(Files.readString(model)).getAsJsonObject().getAsJsonArray("elements");
    }

    private static float y(JsonArray elements, int i, String corner) {
        return elements.get(i).getAsJsonObject().getAsJsonArray(corner).get(1).getAsFloat();
    }

    /** Enters label, value pairs on a new config screen and presses Save. */
    private static void save(String... labelsAndValues) {
        ClothConfigScreen screen = (ClothConfigScreen) ConfigScreen.build(null);
        for (int i = 0; i < labelsAndValues.length; i += 2) {
            screen.getEntry(labelsAndValues[i]).enter(labelsAndValues[i + 1]);
        }
        screen.saveAll();
    }

    private static void forgetLoadedConfig() throws Exception {
        Field instance = FireCustomizerConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
