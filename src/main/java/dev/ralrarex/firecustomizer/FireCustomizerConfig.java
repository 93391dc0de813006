package dev.ralrarex.firecustomizer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * All of the mod's settings, saved to config/kairosfirecustomizer.json.
 */
public class FireCustomizerConfig {

    public boolean enabled = true;

    // first-person overlay
    public boolean hideFireOverlay = false;
    /** Shift the first-person overlay up (+) or down (-) in the view. -100..50. */
    public int fireHeight = 0;
    /** Overlay opacity. 10..100 (percent). */
    public int fireOpacity = 100;

    // particles
    public boolean noFireParticles = false;

    // ground fire
    /** Ground fire + soul fire height. 10..100 (percent of vanilla). */
    public int groundFireHeight = 100;
    public boolean hideGroundFire = false;

    /**
     * A relative path, resolved against the working directory.
     */
    private static final Path FILE = Paths.get("config", "kairosfirecustomizer.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Loaded lazily on first get(). All callers share and mutate this one instance.
     */
    private static FireCustomizerConfig instance;

    public static FireCustomizerConfig get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    private static FireCustomizerConfig load() {
        // A missing, unreadable or unparsable file, or one that parses to null, falls back to
        // defaults. Loaded values are not clamped to the slider ranges.
        try {
            if (Files.exists(FILE)) {
                FireCustomizerConfig c = GSON.fromJson(Files.readString(FILE), FireCustomizerConfig.class);
                if (c != null) {
                    return c;
                }
            }
        } catch (Exception ignored) {
        }
        return new FireCustomizerConfig();
    }

    public static void save() {
        try {
            Files.createDirectories(FILE.getParent());
            // Write errors are swallowed. The in-memory values stay in effect for this session.
            Files.writeString(FILE, GSON.toJson(get()));
        } catch (IOException ignored) {
        }
    }
}
