package app.surface;

/** A surface a processor draws into. */
public interface SurfaceOutput {
    /**
     * Releases the surface; closing the same surface twice is not expected.
     */
    void close();
}
