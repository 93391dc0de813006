package dev.ralrarex.firecustomizer;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Points Mod Menu's config button at our Cloth Config screen.
 */
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Each time the button is pressed, a new screen is built with Mod Menu's screen as its
        // parent.
        return ConfigScreen::build;
    }
}
