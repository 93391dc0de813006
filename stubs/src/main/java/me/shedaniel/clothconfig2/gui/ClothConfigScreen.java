// Stand-in for Cloth Config's screen: Save hands on each entry's value, runs the saving runnable, then closes.
package me.shedaniel.clothconfig2.gui;

import java.util.List;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Always closes after saving, unlike Cloth Config, whose saveAll takes a flag deciding whether to
 * return to the parent.
 */
public class ClothConfigScreen extends Screen {
    private final List<AbstractConfigListEntry<?>> entries;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Component title, Screen parent, List<AbstractConfigListEntry<?>> entries,
            Runnable savingRunnable) {
        super(title, parent);
        this.entries = entries;
        this.savingRunnable = savingRunnable;
    }

    public List<AbstractConfigListEntry<?>> getEntries() {
        return entries;
    }

    public AbstractConfigListEntry<?> getEntry(String fieldName) {
        return entries.stream().filter(entry -> entry.getFieldName().getString().equals(fieldName)).findFirst()
                .orElseThrow();
    }

    public void saveAll() {
        entries.forEach(AbstractConfigListEntry::save);
        savingRunnable.run();
        onClose();
    }
}
