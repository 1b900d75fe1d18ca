// Stand-in for a library queued entry, only what app.camera.TaskRunnable touches.
package app.camera;

public interface QueuedEntry {
    Target getTarget();

    interface Target {
        void deliver(QueuedEntry entry);
    }
}
