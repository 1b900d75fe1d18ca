// Stand-in for the player library's audio focus manager, only what app.listeners.MainThreadTask touches.
package c5;

public class c_2 {
    public e5.d_2 d;

    public void a() {
        // Audio focus is not held in this stand-in.
    }

    public void b(int command) {
        // No player is driven in this stand-in.
    }

    public void d(int focusState) {
        // Focus state is not tracked in this stand-in.
    }

    public static class a_2 {
        public c_2 this$0;
    }
}
