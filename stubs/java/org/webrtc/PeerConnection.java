// Stand-in for the WebRTC Java API (old libjingle org.webrtc): plain Java, no native code.
package org.webrtc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One call's connection. Descriptions are SDP-like text made from the local streams' tracks
 * ("m=video <trackId>", "a=mid:", "a=msid:<stream> <trackId>"); setting a local description
 * gathers one loopback candidate per media section. Once both descriptions and a remote candidate
 * are in, the connection reports CONNECTED and the remote streams. Callbacks run on the calling
 * thread; after close() there are none.
 */
public class PeerConnection {

    public static class IceServer {
        final String uri;
        final String username;
        final String password;

        public IceServer(String uri) {
            this(uri, "", "");
        }

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED
    }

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

    private static final AtomicInteger nextPort = new AtomicInteger(50000);

    final List<IceServer> iceServers;
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private boolean connected;
    private boolean closed;

    PeerConnection(List<IceServer> iceServers, Observer observer) {
        this.iceServers = iceServers;
        this.observer = observer;
    }

    public synchronized boolean addStream(MediaStream stream) {
        if (closed || stream == null || localStreams.contains(stream)) {
            return false;
        }
        localStreams.add(stream);
        return true;
    }

    public synchronized void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    public synchronized void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (!closed) {
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, localSdp()));
        }
    }

    public synchronized void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (closed) {
            return;
        }
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("CreateAnswer needs a remote offer");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, localSdp()));
    }

    public synchronized void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (closed) {
            return;
        }
        if (sdp == null || sdp.description == null) {
            sdpObserver.onSetFailure("SessionDescription is null");
            return;
        }
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        signalingChange(sdp.type == SessionDescription.Type.OFFER
                ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
        // Gathering: one host candidate on the loopback address for each media section.
        List<String> mids = mids(sdp.description);
        if (mids.isEmpty()) {
            mids.add("0");
        }
        if (observer != null && !closed) {
            observer.onIceGatheringChange(IceGatheringState.GATHERING);
        }
        for (int i = 0; i < mids.size(); i++) {
            IceCandidate candidate = new IceCandidate(mids.get(i), i, "candidate:" + (i + 1)
                    + " 1 udp 2122260223 127.0.0.1 " + nextPort.getAndIncrement() + " typ host generation 0");
            if (observer != null && !closed) {
                observer.onIceCandidate(candidate);
            }
        }
        if (observer != null && !closed) {
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        }
        connectIfReady();
    }

    public synchronized void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (closed) {
            return;
        }
        if (sdp == null || sdp.description == null) {
            sdpObserver.onSetFailure("SessionDescription is null");
            return;
        }
        remoteDescription = sdp;
        sdpObserver.onSetSuccess();
        signalingChange(sdp.type == SessionDescription.Type.OFFER
                ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
        connectIfReady();
    }

    /** Keeps a remote candidate; one may come before the remote description. */
    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        if (closed || candidate == null || candidate.sdp == null) {
            return false;
        }
        remoteCandidates.add(candidate);
        connectIfReady();
        return true;
    }

    public synchronized void close() {
        if (closed) {
            return;
        }
        signalingChange(SignalingState.CLOSED);
        if (observer != null) {
            observer.onIceConnectionChange(IceConnectionState.CLOSED);
        }
        closed = true;
    }

    private void signalingChange(SignalingState state) {
        if (observer != null && !closed) {
            observer.onSignalingChange(state);
        }
    }

    private void connectIfReady() {
        if (connected || closed || localDescription == null || remoteDescription == null
                || remoteCandidates.isEmpty()) {
            return;
        }
        connected = true;
        if (observer == null) {
            return;
        }
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
        if (!closed) {
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        }
        for (MediaStream stream : remoteStreams(remoteDescription.description)) {
            if (!closed) {
                observer.onAddStream(stream);
            }
        }
    }

    /** The description of the local streams: a media section per track. */
    private String localSdp() {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- " + System.identityHashCode(this)
                + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        List<String> mids = new ArrayList<>();
        for (MediaStream stream : localStreams) {
            for (VideoTrack track : stream.videoTracks) {
                appendSection(sdp, mids, "video", stream.label, track.id);
            }
            for (AudioTrack track : stream.audioTracks) {
                appendSection(sdp, mids, "audio", stream.label, track.id);
            }
        }
        return sdp.toString();
    }

    private static void appendSection(StringBuilder sdp, List<String> mids, String kind, String label,
            String trackId) {
        String mid = mids.contains(kind) ? kind + mids.size() : kind;
        mids.add(mid);
        sdp.append("m=").append(kind).append(' ').append(trackId).append("\r\n")
                .append("a=mid:").append(mid).append("\r\n")
                .append("a=msid:").append(label).append(' ').append(trackId).append("\r\n");
    }

    /** The mid of each media section, in order (the kind when a section has no a=mid line). */
    private static List<String> mids(String sdp) {
        List<String> mids = new ArrayList<>();
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                mids.add(line.substring(2).split(" ")[0]);
            } else if (line.startsWith("a=mid:") && !mids.isEmpty()) {
                mids.set(mids.size() - 1, line.substring(6).trim());
            }
        }
        return mids;
    }

    /** The remote streams named in a description, each with its audio and video tracks. */
    private static List<MediaStream> remoteStreams(String sdp) {
        Map<String, MediaStream> streams = new LinkedHashMap<>();
        String kind = null;
        String trackId = null;
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                String[] parts = line.substring(2).trim().split(" ");
                kind = parts[0];
                trackId = parts.length > 1 ? parts[1] : kind;
            } else if (line.startsWith("a=msid:") && kind != null) {
                String[] parts = line.substring(7).trim().split(" ");
                MediaStream stream = streams.get(parts[0]);
                if (stream == null) {
                    stream = new MediaStream(parts[0]);
                    streams.put(parts[0], stream);
                }
                String id = parts.length > 1 ? parts[1] : trackId;
                if (kind.equals("video")) {
                    stream.addTrack(new VideoTrack(id));
                } else if (kind.equals("audio")) {
                    stream.addTrack(new AudioTrack(id));
                }
                kind = null;
            }
        }
        return new ArrayList<>(streams.values());
    }
}
