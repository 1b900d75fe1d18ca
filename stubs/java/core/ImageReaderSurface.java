// Stand-in for the camera library's image reader surface, only what app.camera.TaskRunnable touches.
package core;

import android.media.ImageReader;
import android.view.Surface;

public class ImageReaderSurface {
    public final Object lock = new Object();
    public boolean released;
    public ImageReader reader;
    public Surface surface;
    public Callback callback;

    public interface Callback {
        void onClosed();
    }
}
