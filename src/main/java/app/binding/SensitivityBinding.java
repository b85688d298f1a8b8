package app.binding;

import app.privacy.SensitivityController;

/** The sensitive-content channel; its controller carries out the calls. */
public class SensitivityBinding {
    /**
     * Not final, so the controller can be replaced after construction.
     */
    public SensitivityController controller;

    public SensitivityBinding(SensitivityController controller) {
        this.controller = controller;
    }
}
