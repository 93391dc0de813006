/*
 * Builds a Cloth Config screen over the single shared FireCustomizerConfig instance, grouping
 * toggles and sliders into first-person and ground-fire categories. Each entry's save consumer
 * writes its value straight into that instance. The saving runnable then writes the config to disk
 * and calls FirePackManager.apply when a setting that shapes the generated resource pack differs
 * from its value when the screen was built.
 */
package dev.ralrarex.firecustomizer;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Builds the config screen with Cloth Config.
 */
public class ConfigScreen {

    /**
     * Called by the config key handler and by Mod Menu; parent is the screen Cloth Config returns
     * to when this one closes.
     */
    public static Screen build(Screen parent) {
        FireCustomizerConfig cfg = FireCustomizerConfig.get();

        // snapshot values that need a pack regeneration, to detect changes on save
        final int beforeHeight = cfg.groundFireHeight;
        final boolean beforeHide = cfg.hideGroundFire;
        final boolean beforeEnabled = cfg.enabled;

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(text("Jordan's Fire Customizer"))
                .setSavingRunnable(() -> {
                    FireCustomizerConfig.save();
                    // Only these three fields feed FirePackManager, so the heavy pack rewrite and
                    // resource reload are skipped otherwise; for example, lowering ground fire
                    // height from 100 to 50 triggers apply, while changing only opacity just
                    // saves.
                    if (cfg.groundFireHeight != beforeHeight
                            || cfg.hideGroundFire != beforeHide
                            || cfg.enabled != beforeEnabled) {
                        FirePackManager.apply();
                    }
                });

        ConfigEntryBuilder entries = builder.entryBuilder();
        ConfigCategory firstPersonFire = builder.getOrCreateCategory(text("First Person Fire"));

        firstPersonFire.addEntry(entries.startBooleanToggle(text("Mod Enabled"), cfg.enabled)
                .setDefaultValue(true)
                .setTooltip(text("Master switch for everything. Off = fully vanilla."))
                .setSaveConsumer(v -> cfg.enabled = v)
                .build());

        firstPersonFire.addEntry(entries.startBooleanToggle(text("Hide Fire Overlay"), cfg.hideFireOverlay)
                .setDefaultValue(false)
                .setTooltip(text("Completely hides the flames on your screen while YOU are burning."))
                .setSaveConsumer(v -> cfg.hideFireOverlay = v)
                .build());

        // Range -100 to 50 with 0 as vanilla; the text getter appends a percent sign, so -40 shows
        // as -40%.
        firstPersonFire.addEntry(entries.startIntSlider(text("Fire Height"), cfg.fireHeight, -100, 50)
                .setDefaultValue(0)
                .setTextGetter(v -> text(v + "%"))
                .setTooltip(text("Moves the flames on your screen (while YOU are burning) down or up. "
                        + "-100% = low fire, 0% = vanilla. Does not affect fire on the ground."))
                .setSaveConsumer(v -> cfg.fireHeight = v)
                .build());

        firstPersonFire.addEntry(entries.startIntSlider(text("Fire Opacity"), cfg.fireOpacity, 10, 100)
                .setDefaultValue(100)
                .setTextGetter(v -> text(v + "%"))
                .setTooltip(text("How see-through the flames on your screen are. 100% = vanilla."))
                .setSaveConsumer(v -> cfg.fireOpacity = v)
                .build());

        ConfigCategory groundFire = builder.getOrCreateCategory(text("Ground Fire"));

        // At 100, FirePackManager needs no pack for height alone; any lower value makes it rewrite
        // the fire models with scaled heights.
        groundFire.addEntry(entries.startIntSlider(text("Ground Fire Height"), cfg.groundFireHeight, 10, 100)
                .setDefaultValue(100)
                .setTextGetter(v -> text(v + "%"))
                .setTooltip(text("Height of fire burning on blocks. 100% = vanilla, lower = shorter flames. "
                        + "Applies after a quick resource reload when you save."))
                .setSaveConsumer(v -> cfg.groundFireHeight = v)
                .build());

        groundFire.addEntry(entries.startBooleanToggle(text("Hide Ground Fire"), cfg.hideGroundFire)
                .setDefaultValue(false)
                .setTooltip(text("Makes fire and soul fire blocks completely invisible. "
                        + "Applies after a quick resource reload when you save."))
                .setSaveConsumer(v -> cfg.hideGroundFire = v)
                .build());

        // This field is not in the snapshot above, so saving a change here never regenerates the
        // pack.
        groundFire.addEntry(entries.startBooleanToggle(text("No Fire Particles"), cfg.noFireParticles)
                .setDefaultValue(false)
                .setTooltip(text("Removes the smoke particles that fire and soul fire blocks give off."))
                .setSaveConsumer(v -> cfg.noFireParticles = v)
                .build());

        return builder.build();
    }

    /**
     * Wraps plain literal text; none of the labels go through translation keys.
     */
    private static Component text(String s) {
        return Component.literal(s);
    }
}
