// Stand-in for Minecraft's PackRepository: "vanilla" and the folder packs under resourcepacks/ that the last scan found.
package net.minecraft.server.packs.repository;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

public class PackRepository {
    private final List<String> available = new ArrayList<>(List.of("vanilla"));
    private final List<String> selected = new ArrayList<>(List.of("vanilla"));

    public void reload() {
        available.retainAll(List.of("vanilla"));
        try (Stream<Path> folders = Files.list(Paths.get("resourcepacks"))) {
            folders.filter(folder -> Files.isRegularFile(folder.resolve("pack.mcmeta")))
                    .forEach(folder -> available.add("file/" + folder.getFileName()));
        } catch (IOException noFolder) {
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
