/*
 * Reacts to socket.io signaling events for a WebRTC call; the constructor's int chooses which
 * event this instance handles. Mode 0 marks this side as initiator and creates an offer. Mode 1
 * applies a received offer as the remote description, then creates an answer. Mode 2 applies a
 * received answer, and mode 3 adds a received ICE candidate. Any other mode treats the event as
 * the peer leaving: unless the call is ready or still waiting to connect, it releases the call and
 * shows an alert on the UI thread. Offer and answer results go to the activity's shared
 * sdpObserver.
 */
package app.listeners;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.camera.UiRunnable;

import com.dranevex.randomvideocall.activities.LiveVideoCallActivity;

import io.socket.emitter.Emitter;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public final class CallSignalHandler implements Emitter.Listener {

    public final int mode;
    public final LiveVideoCallActivity activity;

    public CallSignalHandler(@NonNull LiveVideoCallActivity activity, int t) {
        super();
        this.mode = t;
        this.activity = activity;
    }

    @Override
    public final void call(Object[] objArr) {
        PeerConnection connection;
        switch (this.mode) {
            case 0: {
                LiveVideoCallActivity activity = this.activity;
                int defaultValue = LiveVideoCallActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Marks this side as the one starting the exchange; the created offer arrives
                // asynchronously through sdpObserver.
                activity.isInitiator = true;
                PeerConnection peerConnection = activity.peerConnection;
                Intrinsics.checkNotNull(peerConnection);
                peerConnection.createOffer(activity.sdpObserver, new MediaConstraints());
                return;
            }
            case 1: {
                LiveVideoCallActivity activity = this.activity;
                int defaultValue = LiveVideoCallActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(objArr, "args");
                try {
                    // The first event argument must be a JSONObject with an sdp string. A missing
                    // key throws JSONException, which is caught and only printed; a wrong argument
                    // type or an empty array throws past this catch.
                    JSONObject jSONObject = (JSONObject) objArr[0];
                    SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.OFFER, jSONObject.getString("sdp"));

                    PeerConnection peerConnection2 = activity.peerConnection;
                    Intrinsics.checkNotNull(peerConnection2);
                    // The remote offer is set before createAnswer, since WebRTC makes an answer
                    // only against a remote offer already applied.
                    peerConnection2.setRemoteDescription(activity.sdpObserver, sessionDescription);
                    connection = activity.peerConnection;
                    Intrinsics.checkNotNull(connection);
                    connection.createAnswer(activity.sdpObserver, new MediaConstraints());
                    String tag = "LiveVideoCallActivity";
                    Intrinsics.checkNotNullParameter(tag, "tag");
                    Intrinsics.checkNotNullParameter("OFFER: ", "msg");
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 2: {
                LiveVideoCallActivity activity = this.activity;
                int defaultValue = LiveVideoCallActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(objArr, "args");
                try {
                    // Only the remote description is set here; an answer to this side's offer
                    // needs no further call.
                    JSONObject jSONObject2 = (JSONObject) objArr[0];
                    SessionDescription sessionDescription2 = new SessionDescription(SessionDescription.Type.ANSWER, jSONObject2.getString("sdp"));

                    PeerConnection peerConnection3 = activity.peerConnection;
                    Intrinsics.checkNotNull(peerConnection3);
                    peerConnection3.setRemoteDescription(activity.sdpObserver, sessionDescription2);
                    String tag2 = "LiveVideoCallActivity";
                    Intrinsics.checkNotNullParameter(tag2, "tag");
                    Intrinsics.checkNotNullParameter("ANSWER: ", "msg");
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return;
                }
            }
            case 3: {
                LiveVideoCallActivity activity = this.activity;
                int defaultValue = LiveVideoCallActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(objArr, "args");
                try {
                    JSONObject jSONObject3 = (JSONObject) objArr[0];

                    PeerConnection peerConnection4 = activity.peerConnection;
                    Intrinsics.checkNotNull(peerConnection4);
                    // The candidate is built from sdpMid, sdpMLineIndex and sdp. getInt throws
                    // JSONException if sdpMLineIndex is missing or not a number.
                    peerConnection4.addIceCandidate(new IceCandidate(jSONObject3.getString("sdpMid"), jSONObject3.getInt("sdpMLineIndex"), jSONObject3.getString("sdp")));
                    String tag3 = "LiveVideoCallActivity";
                    Intrinsics.checkNotNullParameter(tag3, "tag");
                    Intrinsics.checkNotNullParameter("CANDIDATE: ", "msg");
                    return;
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    return;
                }
            }
            default: {
                LiveVideoCallActivity liveVideoCallActivity = this.activity;
                int i = LiveVideoCallActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(liveVideoCallActivity, "this$0");
                String stringPlus = Intrinsics.stringPlus("isCountDownTimerRunning:", Boolean.valueOf(liveVideoCallActivity.isWaitingForConnection));
                Intrinsics.checkNotNullParameter(stringPlus, "msg");

                // Ignores the event while isReady or isWaitingForConnection is true. For example,
                // after the user confirms ending the call through DialogConfirmListener mode 0,
                // isReady is true and no second alert appears.
                if (liveVideoCallActivity.isReady || liveVideoCallActivity.isWaitingForConnection)
                    return;

                // The call is released even when an alert is already showing; only the building of
                // a second alert is skipped.
                liveVideoCallActivity.releaseCall();
                Dialog dialog = liveVideoCallActivity.alertDialog;
                if (dialog == null || !dialog.isShowing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(liveVideoCallActivity);
                    builder.setTitle("Confirm");
                    builder.setMessage("Strangers has ended Video Call.");
                    // Pressing OK dismisses the alert and then loads and shows an ad, through
                    // DialogConfirmListener's non-zero mode.
                    builder.setPositiveButton("OK", new DialogConfirmListener(liveVideoCallActivity, 1));

                    // Socket events arrive off the main thread, so the builder is handed to a
                    // UiRunnable through runOnUiThread. This is skipped once the activity is
                    // finishing, and any exception is printed and swallowed.
                    try {
                        if (!liveVideoCallActivity.isFinishing())
                            liveVideoCallActivity.runOnUiThread(new UiRunnable(liveVideoCallActivity, builder));

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

            }
        }
    }

}
