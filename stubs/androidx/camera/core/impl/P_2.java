// Stand-in for CameraX's OptionsBundle: options by key; d reads one, j takes a copy of a config.
package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

public class P_2 {
    final Map<c_2, Object> options;

    P_2(Map<c_2, Object> options) {
        this.options = options;
    }

    public static P_2 j(N_2 config) {
        return new P_2(new HashMap<>(config.options));
    }

    public Object d(c_2 option) {
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return options.get(option);
    }
}
