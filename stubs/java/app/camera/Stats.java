// Stand-in for a library statistics holder, only what app.camera.TaskRunnable touches.
package app.camera;

public class Stats {
    public static class Counter {
        public static int count;
    }
}
