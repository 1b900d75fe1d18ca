// Stand-in for the WebRTC Java API (old libjingle org.webrtc): plain Java, no native code.
package org.webrtc;

/** An offer or answer and its description text. */
public class SessionDescription {
    public enum Type { OFFER, ANSWER }

    public final String description;

    /**
     * The type is dropped here; WebRTC keeps it in a public type field.
     */
    public SessionDescription(Type type, String description) {
        this.description = description;
    }
}
