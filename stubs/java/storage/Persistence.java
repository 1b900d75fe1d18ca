// Stand-in for the storage library's persistence layer, only what app.camera.TaskRunnable touches.
package storage;

import java.util.function.Supplier;

public class Persistence {
    public <T> T runTransaction(String action, Supplier<T> operation) {
        return operation.get();
    }
}
