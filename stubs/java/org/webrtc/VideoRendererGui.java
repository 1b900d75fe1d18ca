// Stand-in for the WebRTC Java API (old libjingle org.webrtc): plain Java, no native code.
package org.webrtc;

import android.opengl.GLSurfaceView;

/** Draws renderers into parts of one GLSurfaceView; positions and sizes are percentages. */
public class VideoRendererGui {
    private static GLSurfaceView surface;

    /** Sets the view to draw into; the callback runs once the drawing context is ready. */
    public static synchronized void setView(GLSurfaceView view, Runnable eglContextReadyCallback) {
        surface = view;
        if (eglContextReadyCallback != null) {
            eglContextReadyCallback.run();
        }
    }

    public static synchronized VideoRenderer createGui(int x, int y, int width, int height,
            RendererCommon.ScalingType scalingType, boolean mirror) {
        if (surface == null) {
            throw new RuntimeException("Attempt to create yuv renderer before setting GLSurfaceView");
        }
        if (x < 0 || x > 100 || y < 0 || y > 100 || width < 0 || width > 100 || height < 0
                || height > 100 || x + width > 100 || y + height > 100) {
            throw new RuntimeException("Incorrect window parameters.");
        }
        return new VideoRenderer();
    }
}
