// Stand-in for the camera library's pending result, only what app.camera.TaskRunnable touches.
package core;

import java.util.concurrent.Future;

public class PendingResult {
    public Future<?> future;
}
