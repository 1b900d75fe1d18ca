// Stand-in for the camera library's camera registry, only what app.camera.TaskRunnable touches.
package impl;

public class CameraRegistry {
    public interface OpenListener {
    }
}
