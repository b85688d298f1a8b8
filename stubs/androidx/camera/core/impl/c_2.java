// Stand-in for CameraX's Config.Option: the key of one config option, compared by identity.
package androidx.camera.core.impl;

public class c_2 {
    public final String id;

    /**
     * CameraX options with equal ids are equal; here only the same instance matches.
     */
    public c_2(String id) {
        this.id = id;
    }
}
