// Stand-in for the WebRTC Java API (old libjingle org.webrtc): plain Java, no native code.
package org.webrtc;

/** A place video frames are drawn to; made by VideoRendererGui. */
public class VideoRenderer {
    VideoRenderer() {
    }
}
