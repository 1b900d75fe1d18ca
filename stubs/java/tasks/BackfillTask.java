// Stand-in for the storage library's backfill transaction, only what app.camera.TaskRunnable touches.
package tasks;

import java.util.function.Supplier;

import storage.IndexBackfiller;

public class BackfillTask implements Supplier<IndexBackfiller.Results> {
    public BackfillTask(IndexBackfiller backfiller) {
    }

    @Override
    public IndexBackfiller.Results get() {
        // No indexes are kept here, so a run backfills nothing.
        return new IndexBackfiller.Results();
    }
}
