// Stand-in for the WebRTC Java API (old libjingle org.webrtc): plain Java, no native code.
package org.webrtc;

/** Video from a capturer, fed to video tracks. */
public class VideoSource {
    VideoSource() {
    }
}
