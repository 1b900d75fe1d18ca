// Stand-in for the player library's core, only what app.camera.TaskRunnable touches.
package player;

public class PlayerCore {
    public EventQueue eventQueue;

    public interface EventQueue {
        void flush();
    }
}
