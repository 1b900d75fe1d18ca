// Stand-in for a library's assertion helper, only what app.listeners.MainThreadTask touches.
package e;

public final class m_2 {
    public static void l(boolean condition, String format, int arg) {
        if (!condition) {
            throw new IllegalStateException(String.format(format, arg));
        }
    }
}
