// Stand-in for the WebRTC Java API (old libjingle org.webrtc): plain Java, no native code.
package org.webrtc;

/** The Android camera capturer; it only remembers which camera it was made for. */
public class VideoCapturerAndroid extends VideoCapturer {
    final String deviceName;

    private VideoCapturerAndroid(String deviceName) {
        this.deviceName = deviceName;
    }

    /** A capturer for the named camera; a null name means the default camera. */
    public static VideoCapturerAndroid create(String deviceName, Object eventsHandler) {
        return new VideoCapturerAndroid(deviceName);
    }
}
