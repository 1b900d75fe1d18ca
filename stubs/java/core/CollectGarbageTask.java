// Stand-in for the storage library's garbage collection transaction, only what app.camera.TaskRunnable touches.
package core;

import java.util.function.Supplier;

import storage.GarbageCollector;
import storage.StorageEngine;

public class CollectGarbageTask implements Supplier<GarbageCollector.Results> {
    public CollectGarbageTask(StorageEngine engine, GarbageCollector collector) {
    }

    @Override
    public GarbageCollector.Results get() {
        // Nothing is stored here, so a run collects nothing.
        return new GarbageCollector.Results();
    }
}
