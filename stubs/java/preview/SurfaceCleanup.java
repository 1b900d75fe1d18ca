// Stand-in for the camera view library's surface-not-in-use listener, only what app.camera.TaskRunnable touches.
package preview;

public interface SurfaceCleanup extends androidx.camera.view.c_2.a_2 {
    void a();
}
