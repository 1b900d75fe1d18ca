// Stand-in for the concurrency library's completable future, only what app.camera.TaskRunnable touches.
package concurrent;

import java.util.concurrent.CompletableFuture;

public class CompletableTask extends CompletableFuture<Object> {
}
