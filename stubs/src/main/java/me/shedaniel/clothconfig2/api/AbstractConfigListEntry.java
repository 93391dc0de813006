// Stand-in for Cloth Config's entries and their builders, in one (no reset button or tooltip is drawn).
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class AbstractConfigListEntry<T> {
    private final Component fieldName;
    private final Function<String, T> parser;
    private T value;
    private Function<T, Component> textGetter = value -> Component.literal(String.valueOf(value));
    private Consumer<T> saveConsumer;

    AbstractConfigListEntry(Component fieldName, T value, Function<String, T> parser) {
        this.fieldName = fieldName;
        this.value = value;
        this.parser = parser;
    }

    /**
     * The default is ignored in this stub; in Cloth Config it is the value an entry's reset button
     * restores.
     */
    public AbstractConfigListEntry<T> setDefaultValue(T defaultValue) {
        return this;
    }

    public AbstractConfigListEntry<T> setTooltip(Component... tooltip) {
        return this;
    }

    public AbstractConfigListEntry<T> setTextGetter(Function<T, Component> textGetter) {
        this.textGetter = textGetter;
        return this;
    }

    public AbstractConfigListEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public AbstractConfigListEntry<T> build() {
        return this;
    }

    public Component getFieldName() {
        return fieldName;
    }

    public void enter(String text) {
        value = parser.apply(text);
    }

    public Component getShownText() {
        return textGetter.apply(value);
    }

    public void save() {
        saveConsumer.accept(value);
    }
}
