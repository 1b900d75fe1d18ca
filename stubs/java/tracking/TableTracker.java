// Stand-in for the database library's table tracker, only what app.camera.TaskRunnable touches.
package tracking;

public class TableTracker {
    public boolean initialized;
    public ObservedTables observedTables;

    public static class ObservedTables {
        public boolean[] triggerStates;
        public boolean needsSync;
    }
}
