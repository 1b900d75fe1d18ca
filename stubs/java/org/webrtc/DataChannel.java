// Stand-in for the WebRTC Java API (old libjingle org.webrtc): plain Java, no native code.
package org.webrtc;

/** A data channel; the stand-in never opens one. */
public class DataChannel {
}
