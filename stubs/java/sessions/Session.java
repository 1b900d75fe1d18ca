// Stand-in for the media library's session, only what app.camera.TaskRunnable touches.
package sessions;

public interface Session {
    void release(Object dispatcher);
}
