// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException: a names the closed surface.
package androidx.camera.core.impl;

public class C_2 extends Exception {
    public final D_2 a;

    public C_2(D_2 a) {
        super("Surface closed");
        this.a = a;
    }
}
