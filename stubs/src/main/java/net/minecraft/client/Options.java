// Stand-in for Minecraft's Options: the selected resource packs, as options.txt keeps them.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.packs.repository.PackRepository;

public class Options {
    public final List<String> resourcePacks = new ArrayList<>();

    public void updateResourcePacks(PackRepository repository) {
        resourcePacks.clear();
        resourcePacks.addAll(repository.getSelectedIds());
    }
}
