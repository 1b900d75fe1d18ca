// Stand-in for the camera view library's texture view implementation, only what app.camera.TaskRunnable touches.
package androidx.camera.view;

public class d_2 {
    public c_2.a_2 f;
}
