// Stand-in for the camera library's pending operation, only what app.camera.TaskRunnable touches.
package impl;

public interface PendingOperation {
    void perform();
}
