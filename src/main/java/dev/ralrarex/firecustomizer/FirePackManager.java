package dev.ralrarex.firecustomizer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.repository.PackRepository;

/**
 * Keeps a generated resource pack in sync with the ground-fire settings.
 * The fire block models live in Mojang's assets/, so shrinking them means we
 * write our own copies of those 5 model files into a pack in the resourcepacks
 * folder and select it whenever ground fire needs to change.
 *
 * Heavy: it writes files and does a full resource reload.
 */
public class FirePackManager {

    /**
     * Each name serves as both the classpath template name and the output model file name.
     */
    private static final String[] TEMPLATES = {
        "template_fire_floor",
        "template_fire_side", "template_fire_side_alt",
        "template_fire_up", "template_fire_up_alt"
    };
    /**
     * Must stay in step with PACK_DIR. The repository lists folder packs under "file/" plus the
     * folder name.
     */
    private static final String PACK_ID = "file/ralrarex_fire_height";
    private static final Path PACK_DIR = Paths.get("resourcepacks", "ralrarex_fire_height");
    private static final Gson GSON = new Gson();

    /** Regenerate ground-fire elements from config and rebuild the pack set. */
    public static void apply() {
        FireCustomizerConfig cfg = FireCustomizerConfig.get();
        // At height 100 with hiding off, the models are vanilla, so no pack is kept. Turning the
        // mod off removes the pack too.
        boolean needPack = cfg.enabled && (cfg.hideGroundFire || cfg.groundFireHeight != 100);

        try {
            Minecraft mc = Minecraft.getInstance();
            PackRepository repo = mc.getResourcePackRepository();
            // Read before any change, so the pack is only removed if it was selected.
            boolean wasSelected = repo.getSelectedIds().contains(PACK_ID);

            if (needPack) {
                generate(cfg);
                // The rescan has to come first. Otherwise a freshly written folder is not known
                // yet and addPack cannot find the id.
                repo.reload();          // rescan discovers/updates our pack
                repo.addPack(PACK_ID);
                // Stores the selection in the game options, so it persists across restarts.
                mc.options.updateResourcePacks(repo);
                mc.reloadResourcePacks();
            } else if (wasSelected) {
                // Copied into a mutable list before removing our id.
                List<String> ids = new ArrayList<>(repo.getSelectedIds());
                ids.remove(PACK_ID);
                repo.setSelected(ids);
                mc.options.updateResourcePacks(repo);
                mc.reloadResourcePacks();
            }
            // if not needed and not selected: nothing to do, no reload
        } catch (Exception e) {
            // Errors are only printed, so a failed pack update never aborts the config save.
            e.printStackTrace();
        }
    }

    /** Write pack.mcmeta + the 5 scaled fire model files into the pack folder. */
    private static void generate(FireCustomizerConfig cfg) throws Exception {
        Path modelsDir = PACK_DIR.resolve(Paths.get("assets", "minecraft", "models", "block"));
        Files.createDirectories(modelsDir);

        // Rewritten on every apply.
        Files.writeString(PACK_DIR.resolve("pack.mcmeta"),
                "{\"pack\":{\"pack_format\":84,\"min_format\":65,\"max_format\":999,"
                        + "\"description\":\"Jordan Fire Customizer ground fire\"}}");

        for (String tpl : TEMPLATES) {
            JsonObject json;
            try (InputStreamReader r = new InputStreamReader(
                    FirePackManager.class.getResourceAsStream("/assets/kairosfirecustomizer/templates/" + tpl + ".json"),
                    StandardCharsets.UTF_8)) {
                json = GSON.fromJson(r, JsonObject.class);
            }

            if (cfg.hideGroundFire) {
                // An empty element list keeps the model valid but draws nothing.
                json.add("elements", new JsonArray()); // invisible: no geometry at all
            } else {
                // shrink every element's height upward from its base (y stays put, y2 scales)
                float fraction = cfg.groundFireHeight / 100f;
                JsonArray elements = json.getAsJsonArray("elements");
                for (int i = 0; i < elements.size(); i++) {
                    JsonObject el = elements.get(i).getAsJsonObject();
                    float y1 = el.getAsJsonArray("from").get(1).getAsFloat();
                    JsonArray to = el.getAsJsonArray("to");
                    float y2 = to.get(1).getAsFloat();
                    to.set(1, new JsonPrimitive(y1 + (y2 - y1) * fraction));
                }
            }

            // Always built from the untouched template, so repeated saves never compound the
            // scaling.
            Files.writeString(modelsDir.resolve(tpl + ".json"), GSON.toJson(json));
        }
    }
}
