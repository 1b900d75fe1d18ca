// Stand-in for a library recycler, only what app.camera.TaskRunnable touches.
package app.camera;

public class Recycler {
    public static void release(Recycler recycler) {
        // Nothing is pooled in this stand-in, so there is nothing to release.
    }
}
