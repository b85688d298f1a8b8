// Stand-in for CameraX's MutableOptionsBundle: an options bundle that q inserts into.
package androidx.camera.core.impl;

import java.util.HashMap;

public class N_2 extends P_2 implements M_2 {
    N_2() {
        super(new HashMap<>());
    }

    public static N_2 l() {
        return new N_2();
    }

    public void q(c_2 option, Object value) {
        options.put(option, value);
    }
}
