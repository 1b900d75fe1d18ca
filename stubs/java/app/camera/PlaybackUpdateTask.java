// Stand-in for the playback library's update task, only what app.camera.TaskRunnable touches.
package app.camera;

import playback.PlaybackController;

public class PlaybackUpdateTask implements Runnable {
    public final PlaybackController controller;

    public PlaybackUpdateTask(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // The update itself is not modelled here.
    }
}
