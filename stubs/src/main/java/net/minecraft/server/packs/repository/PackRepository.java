// Stand-in for Minecraft's PackRepository: "vanilla" and the folder packs its last scan found.
package net.minecraft.server.packs.repository;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PackRepository {
    private final List<String> available = new ArrayList<>(List.of("vanilla"));
    private final List<String> selected = new ArrayList<>(List.of("vanilla"));

    /**
     * Finds only folders in ./resourcepacks that hold a pack.mcmeta; Minecraft also finds zipped
     * packs.
     */
    public void reload() {
        available.retainAll(List.of("vanilla"));
        File[] folders = new File("resourcepacks").listFiles();
        for (File folder : folders == null ? new File[0] : folders) {
            if (new File(folder, "pack.mcmeta").isFile()) {
                available.add("file/" + folder.getName());
            }
        }
        selected.retainAll(available);
    }

    public Collection<String> getSelectedIds() {
        return List.copyOf(selected);
    }

    public boolean addPack(String id) {
        return available.contains(id) && !selected.contains(id) && selected.add(id);
    }

    public void setSelected(Collection<String> ids) {
        selected.clear();
        selected.addAll(ids);
    }
}
