// Stand-in for the camera library's safely closed resource, only what app.camera.TaskRunnable touches.
package core;

import java.util.concurrent.ExecutorService;

public class SafeCloseResource {
    public final Object lock = new Object();
    public boolean closing;
    public ExecutorService delegate;
    public int openCount;

    public void close() {
        // Nothing beyond the delegate is held in this stand-in.
    }
}
