/*
 * Drives the mod the way a player would: it opens the config screen by key and through Mod Menu,
 * enters text into entries looked up by their labels, and presses save. It then checks the JSON
 * config, the fire-height resource pack and the count of resource reloads. The mixin handlers are
 * called by reflection to compare their outputs with the settings. Each test starts with no config
 * file and no cached config, because FireCustomizerConfig keeps its loaded instance in a static
 * field.
 */
package dev.ralrarex.firecustomizer;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dev.ralrarex.firecustomizer.mixin.BaseFireBlockMixin;
import dev.ralrarex.firecustomizer.mixin.ScreenEffectRendererMixin;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class FireCustomizerTest {
    /**
     * Both paths are relative to the working directory, so the tests write into the directory they
     * run from.
     */
    private static final Path CONFIG = Path.of("config/kairosfirecustomizer.json");
    private static final Path PACK = Path.of("resourcepacks/ralrarex_fire_height");
    /**
     * One client instance is shared by all tests, so its screen and reloadCount carry over and are
     * compared relative to their values at a test's start.
     */
    private final Minecraft minecraft = Minecraft.getInstance();

    @BeforeEach
    void startWithoutConfigFile() throws Exception {
        Files.deleteIfExists(CONFIG);
        // Clearing the cache after deleting the file makes the next get() load afresh instead of
        // reusing values from an earlier test.
        forgetLoadedConfig();
    }

    @Test
    void boundKeyAndModMenuOpenTheConfigScreenOverTheCurrentOne() {
        new FireCustomizerClient().onInitializeClient();
        Screen modMenu = new Screen(Component.literal("Mods"), null);
        minecraft.setScreen(modMenu);
        // The open-config mapping is not yet bound to 79, so this click does not open the screen.
        KeyMapping.click(79);
        minecraft.tick();
        assertSame(modMenu, minecraft.screen);
        KeyMapping.ALL.get("key.kairosfirecustomizer.open_config").setKey(79);
        KeyMapping.click(79);
        // Two clicks and one tick need two onClose calls to get back: each pending click opens a
        // config screen whose parent is the screen before it.
        KeyMapping.click(79);
        minecraft.tick();
        minecraft.screen.onClose();
        minecraft.screen.onClose();
        assertSame(modMenu, minecraft.screen);

        minecraft.setScreen(new ModMenuIntegration().getModConfigScreenFactory().create(modMenu));
        assertEquals("Jordan's Fire Customizer", minecraft.screen.getTitle().getString());
        minecraft.screen.onClose();
        assertSame(modMenu, minecraft.screen);
    }

    @Test
    void saveWritesTheEnteredValuesAndABrokenFileLoadsDefaults() throws Exception {
        save("Fire Opacity", "40");
        // The written file is pretty-printed, which puts a space after each colon.
        assertTrue(Files.readString(CONFIG).contains("\"fireOpacity\": 40"));
        // A truncated file must not throw; get() falls back to the defaults, so opacity is 100.
        Files.writeString(CONFIG, "{");
        forgetLoadedConfig();
        assertEquals(100, FireCustomizerConfig.get().fireOpacity);
    }

    @Test
    void groundFireSavesKeepThePackInStep() throws Exception {
        // Deleting the marker file proves that the save below writes the pack again.
        Files.deleteIfExists(PACK.resolve("pack.mcmeta"));
        int reloads = minecraft.reloadCount;
        save("Ground Fire Height", "40");
        assertTrue(Files.exists(PACK.resolve("pack.mcmeta")));
        // At 40% height, the top of the floor model's first element is 16 * 0.4 = 6.4.
        assertEquals(16 * 0.4F, model("template_fire_floor").getAsJsonArray("elements").get(0).getAsJsonObject()
                .getAsJsonArray("to").get(1).getAsFloat());
        assertPackSelected(true, reloads + 1);
        save("Fire Opacity", "50");
        // A save that changes only opacity adds no reload.
        assertPackSelected(true, reloads + 1);
        save("Hide Ground Fire", "true");
        assertEquals(0, model("template_fire_up").getAsJsonArray("elements").size());
        save("Hide Ground Fire", "false", "Ground Fire Height", "100");
        // Hiding ground fire caused reload 2 and this save reload 3. Height 100 with the fire
        // shown leaves the pack unselected.
        assertPackSelected(false, reloads + 3);
        save("Ground Fire Height", "40");
        save("Mod Enabled", "false");
        // Height 40 reselects the pack (reload 4), and turning the mod off deselects it (reload
        // 5).
        assertPackSelected(false, reloads + 5);
    }

    @Test
    void mixinHandlersFollowTheSettingsWhileTheModIsEnabled() throws Exception {
        assertEquals("[\"kairosfirecustomizer.mixins.json\"]", json(resource("/fabric.mod.json")).get("mixins").toString());
        JsonObject mixins = json(resource("/kairosfirecustomizer.mixins.json"));
        assertEquals("dev.ralrarex.firecustomizer.mixin[\"ScreenEffectRendererMixin\",\"BaseFireBlockMixin\"]",
                mixins.get("package").getAsString() + mixins.get("client"));

        // Defaults: not cancelled, y stays -0.3, alpha stays 0.9 and one particle is added.
        assertHandlers(false, -0.3F, 0.9F, 1);
        FireCustomizerConfig cfg = FireCustomizerConfig.get();
        cfg.hideFireOverlay = true;
        cfg.fireHeight = -100;
        cfg.fireOpacity = 50;
        cfg.noFireParticles = true;
        // y is -0.3 + -100 * 0.003 = -0.6 and alpha is 0.9 * 50 / 100 = 0.45.
        assertHandlers(true, -0.6F, 0.45F, 0);
        cfg.enabled = false;
        // Turning the mod off alone restores all three behaviours, although the other settings are
        // kept.
        assertHandlers(false, -0.3F, 0.9F, 1);
    }

    private static void assertHandlers(boolean cancelled, float y, float alpha, int particles) throws Exception {
        CallbackInfo callback = new CallbackInfo("renderFire", true);
        // The static handlers take a null target. noFireParticles is an instance method, so it
        // gets an empty subclass of the abstract mixin.
        handle(ScreenEffectRendererMixin.class, "hideFireOverlay", null, callback);
        assertEquals(cancelled, callback.isCancelled());
        assertEquals(y, handle(ScreenEffectRendererMixin.class, "fireHeight", null, -0.3F));
        assertEquals(alpha, handle(ScreenEffectRendererMixin.class, "fireOpacity", null, 0.9F));
        Level level = new Level();
        handle(BaseFireBlockMixin.class, "noFireParticles", new BaseFireBlockMixin() {}, level,
                new ParticleOptions() {}, 0, 0, 0, 0, 0, 0);
        assertEquals(particles, level.particles);
    }

    /**
     * Picks the first declared method with that name, so each handler name must be unique within
     * its mixin.
     */
    private static Object handle(Class<?> mixin, String handler, Object target, Object... args) throws Exception {
        for (Method method : mixin.getDeclaredMethods()) {
            if (method.getName().equals(handler)) {
                method.setAccessible(true);
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(handler);
    }

    private static void save(String... labelsAndValues) {
        // The screen gets no parent, so closing it after the save leaves minecraft.screen null.
        // Arguments come in label, value pairs.
        ClothConfigScreen screen = (ClothConfigScreen) ConfigScreen.build(null);
        for (int i = 0; i < labelsAndValues.length; i += 2) {
            screen.getEntry(labelsAndValues[i]).enter(labelsAndValues[i + 1]);
        }
        screen.saveAll();
    }

    private static void forgetLoadedConfig() throws Exception {
        // Renaming the cached field breaks every test here with NoSuchFieldException.
        Field instance = FireCustomizerConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void assertPackSelected(boolean selected, int reloads) {
        // The pack is listed under the pack's folder name with a file/ prefix.
        assertEquals(selected, minecraft.options.resourcePacks.contains("file/ralrarex_fire_height"));
        assertEquals(reloads, minecraft.reloadCount);
    }

    private static String resource(String name) throws Exception {
        return new String(FireCustomizerTest.class.getResourceAsStream(name).readAllBytes());
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static JsonObject model(String name) throws Exception {
        return json(Files.readString(PACK.resolve("assets/minecraft/models/block/" + name + ".json")));
    }
}
