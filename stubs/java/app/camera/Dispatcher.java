// Stand-in for a library dispatcher, only what app.camera.TaskRunnable touches.
package app.camera;

public interface Dispatcher {
    void dispatch(Dispatcher dispatcher);
}
