// Stand-in for the storage library's garbage collector, only what app.camera.TaskRunnable touches.
package storage;

public class GarbageCollector {
    public static class Results {
    }

    public static class Scheduler {
        public StorageEngine engine;
        public GarbageCollector this$0;
        public boolean hasRun;

        public void scheduleNext() {
            // Runs are not rescheduled in this stand-in.
        }
    }
}
