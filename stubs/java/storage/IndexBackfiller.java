// Stand-in for the storage library's index backfiller, only what app.camera.TaskRunnable touches.
package storage;

public class IndexBackfiller {
    public static class Results {
    }

    public static class Scheduler {
        public StorageEngine engine;
        public IndexBackfiller this$0;
        public boolean hasRun;

        public void scheduleNext() {
            // Runs are not rescheduled in this stand-in.
        }
    }
}
