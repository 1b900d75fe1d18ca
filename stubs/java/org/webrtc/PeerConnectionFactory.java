// Stand-in for the WebRTC Java API (old libjingle org.webrtc): plain Java, no native code.
package org.webrtc;

import java.util.List;

/** Makes sources, tracks, local streams and peer connections. */
public class PeerConnectionFactory {
    private boolean disposed;

    /** Nothing needs setting up in the stand-in. */
    public static void initializeAndroidGlobals(Object context, boolean initializeAudio,
            boolean initializeVideo, boolean videoCodecHwAcceleration) {
    }

    /**
     * Capturer and constraints are ignored here; in WebRTC the source takes over the capturer.
     */
    public VideoSource createVideoSource(VideoCapturer capturer, MediaConstraints constraints) {
        return new VideoSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    /**
     * ICE servers and constraints are ignored here; only the observer is kept.
     */
    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers,
            MediaConstraints constraints, PeerConnection.Observer observer) {
        return new PeerConnection(observer);
    }

    /** Frees the factory; nothing it made may be used after. */
    public void dispose() {
        disposed = true;
    }
}
