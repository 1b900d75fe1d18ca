// Stand-in for the storage library's target data, only what app.listeners.MainThreadTask touches.
package hb;

public class q0_2 {
    public Object a;
}
