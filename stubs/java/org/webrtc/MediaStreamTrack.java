// Stand-in for the WebRTC Java API (old libjingle org.webrtc): plain Java, no native code.
package org.webrtc;

/** A track of a media stream, identified by its id, that can be switched on and off. */
public class MediaStreamTrack {
    final String id;
    private volatile boolean enabled = true;

    MediaStreamTrack(String id) {
        this.id = id;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }
}
