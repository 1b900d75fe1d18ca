// Stand-in for the playback library's update task, only what app.camera.TaskRunnable touches.
package app.camera;

import playback.PlaybackController;

public class PlaybackUpdateTask implements Runnable {
    public PlaybackUpdateTask(PlaybackController controller) {
    }

    @Override
    public void run() {
        // The update itself is not modelled here.
    }
}
