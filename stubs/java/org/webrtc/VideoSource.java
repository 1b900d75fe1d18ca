// Stand-in for the WebRTC Java API (old libjingle org.webrtc): plain Java, no native code.
package org.webrtc;

/** Video from a capturer, fed to video tracks. The source owns its capturer. */
public class VideoSource {
    private boolean disposed;

    VideoSource() {
    }

    /** Frees the source and its capturer. */
    public void dispose() {
        // Only sets a flag that nothing reads; no source or capturer is freed here.
        disposed = true;
    }
}
