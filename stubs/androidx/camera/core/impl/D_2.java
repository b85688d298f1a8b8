// Stand-in for CameraX's DeferrableSurface: a surface a session config uses.
package androidx.camera.core.impl;

public class D_2 {
}
