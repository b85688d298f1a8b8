package app.privacy;

import android.view.View;

/** Reads and sets the content sensitivity of the app's view (0 auto, 1 sensitive, 2 not sensitive). */
public class SensitivityController {
    private final View view;

    public SensitivityController(View view) {
        this.view = view;
    }

    public int getSensitivity() {
        // Answers 0, 1 or 2, as in the class comment.
        return view.getContentSensitivity();
    }

    public void setSensitivity(int sensitivity) {
        // View.setContentSensitivity exists only from API level 35.
        view.setContentSensitivity(sensitivity);
    }
}
