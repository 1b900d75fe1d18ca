// Stand-in for the player UI library's control view, only what app.camera.TaskRunnable touches.
package com.google.android.exoplayer2.ui;

public class b_2 {
    public void g(boolean show) {
        // No view is drawn in this stand-in.
    }
}
