// Stand-in for the storage library's engine, only what app.camera.TaskRunnable touches.
package storage;

public class StorageEngine {
    public Persistence persistence;
    public Thread worker;
}
