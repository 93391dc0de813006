// Stand-in for Minecraft's KeyMapping: the game's keys, a binding, presses counted as clicks.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private int key;
    private int clickCount;

    /**
     * The category argument is dropped in this stub, whereas Minecraft's KeyMapping keeps it as
     * the mapping's category.
     */
    public KeyMapping(String name, int key, Category category) {
        this.key = key;
        ALL.put(name, this);
    }

    public void setKey(int key) {
        this.key = key;
    }

    public static void click(int key) {
        for (KeyMapping mapping : ALL.values()) {
            if (mapping.key == key) {
                mapping.clickCount++;
            }
        }
    }

    public boolean consumeClick() {
        return clickCount > 0 && clickCount-- > 0;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
