// Stand-in for the WebRTC Java API (old libjingle org.webrtc): plain Java, no native code.
package org.webrtc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One call's connection. A description has a line "<kind> <stream label> <track id>" for each
 * local track; setting a local description gives one loopback candidate per line. Once both
 * descriptions and a remote candidate are in, the connection reports CONNECTED and the remote
 * streams. Callbacks run on the calling thread; after close() there are none.
 */
public class PeerConnection {

    /** A STUN or TURN server; the stand-in reaches none. */
    public static class IceServer {
        public IceServer(String uri) {
        }

        public IceServer(String uri, String username, String password) {
        }
    }

    /** Named by Observer; the stand-in reports no gathering or signalling states. */
    public enum IceGatheringState { }

    public enum IceConnectionState { CONNECTED }

    public enum SignalingState { }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }

    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private boolean localSet;
    private String remoteDescription;
    private boolean candidateIn;
    private boolean connected;
    private boolean closed;
    private boolean disposed;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public synchronized void addStream(MediaStream stream) {
        localStreams.add(stream);
    }

    public synchronized void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    public synchronized void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (!closed) {
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, localDescription()));
        }
    }

    public synchronized void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (!closed) {
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, localDescription()));
        }
    }

    /**
     * Neither this nor setRemoteDescription ever calls the SdpObserver; the real connection
     * reports onSetSuccess or onSetFailure to it.
     */
    public synchronized void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (closed) {
            return;
        }
        localSet = true;
        String[] lines = sdp.description.split("\n");
        for (int i = 0; i < lines.length && !closed; i++) {
            observer.onIceCandidate(new IceCandidate(String.valueOf(i), i, "127.0.0.1"));
        }
        connectIfReady();
    }

    public synchronized void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (!closed) {
            remoteDescription = sdp.description;
            connectIfReady();
        }
    }

    /** Takes a remote candidate; one may come before the remote description. */
    public synchronized void addIceCandidate(IceCandidate candidate) {
        if (!closed) {
            candidateIn = true;
            connectIfReady();
        }
    }

    public synchronized void close() {
        closed = true;
    }

    /** Closes the connection and frees it. */
    public synchronized void dispose() {
        close();
        disposed = true;
    }

    private void connectIfReady() {
        if (connected || closed || !localSet || remoteDescription == null || !candidateIn) {
            return;
        }
        connected = true;
        // Only CONNECTED is reported, with no signalling change; the real connection first passes
        // through states such as CHECKING.
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        for (MediaStream stream : remoteStreams(remoteDescription)) {
            if (!closed) {
                observer.onAddStream(stream);
            }
        }
    }

    /** The description of the local streams: a line per track. */
    private String localDescription() {
        StringBuilder text = new StringBuilder();
        for (MediaStream stream : localStreams) {
            for (VideoTrack track : stream.videoTracks) {
                text.append("video ").append(stream.label).append(' ').append(track.id).append('\n');
            }
            for (AudioTrack track : stream.audioTracks) {
                text.append("audio ").append(stream.label).append(' ').append(track.id).append('\n');
            }
        }
        return text.toString();
    }

    /** The remote streams named in a description, each with its video and audio tracks. */
    private static List<MediaStream> remoteStreams(String description) {
        Map<String, MediaStream> streams = new LinkedHashMap<>();
        for (String line : description.split("\n")) {
            String[] parts = line.split(" ");
            if (parts.length == 3) {
                MediaStream stream = streams.computeIfAbsent(parts[1], MediaStream::new);
                if (parts[0].equals("video")) {
                    stream.addTrack(new VideoTrack(parts[2]));
                } else {
                    stream.addTrack(new AudioTrack(parts[2]));
                }
            }
        }
        return new ArrayList<>(streams.values());
    }
}
