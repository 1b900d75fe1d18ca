// Stand-in for the media library's session controller, only what app.camera.TaskRunnable touches.
package media;

public class SessionController {
    public void refresh() {
        // No session state is kept in this stand-in.
    }
}
