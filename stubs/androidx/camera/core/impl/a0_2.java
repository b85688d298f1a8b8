// Stand-in for CameraX's SessionConfig: b gives its surfaces, e its error listeners.
package androidx.camera.core.impl;

import java.util.List;

public class a0_2 {
    private final List<D_2> surfaces;
    public final List<Y_2> e;

    public a0_2(List<D_2> surfaces, List<Y_2> e) {
        this.surfaces = surfaces;
        this.e = e;
    }

    public List<D_2> b() {
        return surfaces;
    }
}
