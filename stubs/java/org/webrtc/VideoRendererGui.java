// Stand-in for the WebRTC Java API (old libjingle org.webrtc): plain Java, no native code.
package org.webrtc;

import android.opengl.GLSurfaceView;

/** Hands out renderers for parts of one GLSurfaceView; nothing is drawn. */
public class VideoRendererGui {
    /**
     * The callback never runs here; WebRTC runs it once the EGL context is ready.
     */
    public static void setView(GLSurfaceView view, Runnable eglContextReadyCallback) {
    }

    public static VideoRenderer createGui(int x, int y, int width, int height,
            RendererCommon.ScalingType scalingType, boolean mirror) {
        return new VideoRenderer();
    }
}
