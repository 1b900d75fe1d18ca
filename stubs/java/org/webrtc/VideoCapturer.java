// Stand-in for the WebRTC Java API (old libjingle org.webrtc): plain Java, no native code.
package org.webrtc;

/** A source of camera frames for a VideoSource. */
public class VideoCapturer {
}
