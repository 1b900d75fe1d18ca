// Stand-in for the camera library's analysis frame, only what app.camera.TaskRunnable touches.
package core;

public interface Frame {
}
