// Stand-in for the player library's audio attributes, only what app.listeners.MainThreadTask touches.
package e5;

public class d_2 {
    public int a;
}
