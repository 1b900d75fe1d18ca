// Stand-in for the WebRTC Java API (old libjingle org.webrtc): plain Java, no native code.
package org.webrtc;

/** The Android camera capturer; it captures nothing. */
public class VideoCapturerAndroid extends VideoCapturer {
    private VideoCapturerAndroid() {
    }

    /** A capturer for the named camera; a null name means the default camera. */
    public static VideoCapturerAndroid create(String deviceName, Object eventsHandler) {
        // Never null here; WebRTC gives null for a camera name it cannot find.
        return new VideoCapturerAndroid();
    }
}
