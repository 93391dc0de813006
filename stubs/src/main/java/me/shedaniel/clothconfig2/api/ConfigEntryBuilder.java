// Stand-in for Cloth Config's ConfigEntryBuilder (a slider keeps to its bounds).
package me.shedaniel.clothconfig2.api;

import net.minecraft.network.chat.Component;

/**
 * Returns finished entries directly, where Cloth Config returns builders needing build().
 */
public class ConfigEntryBuilder {
    public AbstractConfigListEntry<Boolean> startBooleanToggle(Component fieldName, boolean value) {
        return new AbstractConfigListEntry<>(fieldName, value, Boolean::parseBoolean);
    }

    public AbstractConfigListEntry<Integer> startIntSlider(Component fieldName, int value, int min, int max) {
        return new AbstractConfigListEntry<>(fieldName, value,
                text -> Math.max(min, Math.min(max, Integer.parseInt(text))));
    }
}
