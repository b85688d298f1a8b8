package app.registry;

import java.util.HashMap;
import java.util.Map;

/** A named app instance; there is one per name. */
public class AppInstance {
    private static final Map<String, AppInstance> APPS = new HashMap<>();

    public final String name;

    private AppInstance(String name) {
        this.name = name;
    }

    /**
     * Synchronized so two threads never build two instances for one name.
     */
    public static synchronized AppInstance byName(String name) {
        // The constructor runs only on the first call for a name.
        return APPS.computeIfAbsent(name, AppInstance::new);
    }
}
