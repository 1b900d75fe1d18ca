// Stand-in for the storage library's base stream, only what app.camera.TaskRunnable touches.
package remote;

public class StreamBase {
    public StreamState state = StreamState.Initial;
    public Listener listener;
    private boolean started;

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public interface Listener {
        void onOpen();
    }

    public static class StreamCallback {
        public StreamBase this$0;
    }
}
