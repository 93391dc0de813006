package dev.ralrarex.firecustomizer;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FireCustomizerTest {
    private static final Path CONFIG = Paths.get("config", "kairosfirecustomizer.json");
    private static final int KEY_O = 79;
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
        KeyMapping.click(KEY_O);
        minecraft.tick();
        assertSame(game, minecraft.screen);

        KeyMapping.ALL.get("key.kairosfirecustomizer.open_config").setKey(KEY_O);
        KeyMapping.click(KEY_O);
        KeyMapping.click(KEY_O);
        minecraft.tick();
        for (int press = 0; press < 2; press++) {
            assertInstanceOf(ClothConfigScreen.class, minecraft.screen);
            minecraft.screen.onClose();
        }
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
        save("Fire Opacity", "40", "Mod Enabled", "false");
        JsonObject saved = JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
        assertEquals(40, saved.get("fireOpacity").getAsInt());
        assertFalse(saved.get("enabled").getAsBoolean());

        Files.writeString(CONFIG, "{\"fireOpacity\": ");
        forgetLoadedConfig();
        assertEquals(100, FireCustomizerConfig.get().fireOpacity);
        assertTrue(FireCustomizerConfig.get().enabled);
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
