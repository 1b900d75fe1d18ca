// Stand-in for the camera library's frame analyzer, only what app.camera.TaskRunnable touches.
package core;

public class FrameAnalyzer {
    public final Object lock = new Object();
    public Runnable scheduledRun;
    public Frame pendingFrame;

    public void analyze(Frame frame) {
        // No analysis is done in this stand-in.
    }
}
