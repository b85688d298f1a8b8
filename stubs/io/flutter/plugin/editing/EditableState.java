// Stand-in for the Flutter embedding's listenable editing state: the text being edited and the
// text-input plugins that listen to it.
package io.flutter.plugin.editing;

import app.text.EditingState;

import java.util.ArrayList;
import java.util.List;

public class EditableState {
    public EditingState state;
    public final List<k_2> listeners = new ArrayList<>();

    public void detach(k_2 listener) {
        listeners.remove(listener);
    }
}
