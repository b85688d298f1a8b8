package app.options;

import androidx.camera.core.impl.c_2;

/** The options naming a use case: its class and its name. */
public interface TargetOptions {
    /**
     * Option keys looked up by these ids; both belong to the use case's target.
     */
    c_2 CLASS_OPTION = new c_2("camerax.core.target.class");
    c_2 NAME_OPTION = new c_2("camerax.core.target.name");
}
