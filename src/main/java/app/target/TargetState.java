package app.target;

import io.flutter.plugin.editing.j_2;

/** What text input currently goes to: the kind of target and its client or view id. */
public class TargetState {
    /**
     * type tells whether id is a framework client id or a platform view id.
     */
    public final j_2 type;
    public final int id;

    public TargetState(j_2 type, int id) {
        this.type = type;
        this.id = id;
    }
}
