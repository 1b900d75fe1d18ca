// Stand-in for the media library's session listener, only what app.camera.TaskRunnable touches.
package sessions;

public interface SessionListener {
    void onResult(Object result);
}
