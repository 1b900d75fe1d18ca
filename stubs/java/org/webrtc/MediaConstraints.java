// Stand-in for the WebRTC Java API (old libjingle org.webrtc): plain Java, no native code.
package org.webrtc;

/** Constraints for sources, offers and answers; the stand-in reads none. */
public class MediaConstraints {
}
