// Stand-in for Cloth Config's ConfigCategory: its entries in the order added.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

public class ConfigCategory {
    final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();

    public void addEntry(AbstractConfigListEntry<?> entry) {
        entries.add(entry);
    }
}
