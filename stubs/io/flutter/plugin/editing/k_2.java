// Stand-in for the Flutter embedding's TextInputPlugin: the text-input state of the app's view,
// which the flutter/textinput channel acts on.
package io.flutter.plugin.editing;

import app.target.TargetState;
import app.text.InputConfiguration;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;

public class k_2 {
    public final View a;
    public final InputMethodManager b;
    public final AutofillManager c;
    public TargetState e = new TargetState(j_2.NO_TARGET, 0);
    public InputConfiguration f;
    // The configuration autofill works from, or null when the client takes no part in autofill.
    public InputConfiguration g;
    public EditableState h = new EditableState();
    public Rect m;
    public boolean p;

    public k_2(View view) {
        a = view;
        b = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        c = Build.VERSION.SDK_INT >= 26 ? view.getContext().getSystemService(AutofillManager.class) : null;
        h.listeners.add(this);
    }

    /** Tells autofill that the current client's field was left. */
    public void c() {
        // Flutter also returns early when g is null; this stub does not check g.
        if (c != null && f != null && f.autofill != null) {
            c.notifyViewExited(a, f.autofill.id.hashCode());
        }
    }

    public void d(InputConfiguration configuration) {
        g = configuration != null && configuration.autofill != null ? configuration : null;
    }
}
