// Stand-in for the camera view library's preview implementation, only what app.camera.TaskRunnable touches.
package androidx.camera.view;

public class c_2 {
    public interface a_2 {
    }
}
