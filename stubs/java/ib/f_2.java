// Stand-in for the storage library's document key, only what app.listeners.MainThreadTask touches.
package ib;

public class f_2 {
}
