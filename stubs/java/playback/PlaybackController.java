// Stand-in for the playback library's controller, only what app.camera.TaskRunnable touches.
package playback;

import java.util.concurrent.Executor;

public class PlaybackController {
    public Executor executor;
}
