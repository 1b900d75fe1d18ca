// Stand-in for the WebRTC Java API (old libjingle org.webrtc): plain Java, no native code.
package org.webrtc;

/** Audio from the microphone, fed to audio tracks. */
public class AudioSource {
    AudioSource() {
    }
}
