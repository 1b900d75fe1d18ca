// Stand-in for the storage library's stream state, only what app.camera.TaskRunnable touches.
package remote;

public enum StreamState {
    Initial,
    Backoff,
    Open
}
