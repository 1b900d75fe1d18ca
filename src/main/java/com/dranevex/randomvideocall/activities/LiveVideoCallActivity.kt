/*
 * Runs a one-to-one WebRTC video call. onCreate builds the view binding, switches audio to
 * communication mode, picks a camera, creates the local audio and video tracks and their
 * renderers, and shows a connecting dialog backed by a timeout timer. It then creates the peer
 * connection and a socket.io client whose signaling events are each routed to a CallSignalHandler
 * with its own index. The two observers carry WebRTC output back over the socket: ICE candidates
 * as "candidate", and created session descriptions as "offer" or "answer" depending on
 * isInitiator. When ICE reports CONNECTED, the timer is cancelled and the dialog is dismissed, and
 * releaseCall later tears all of this down and restores normal audio mode.
 */
package com.dranevex.randomvideocall.activities

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.CountDownTimer
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView

import com.dranevex.randomvideocall.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics

import app.listeners.CallControlClickListener
import app.listeners.CallSignalHandler
import app.listeners.CallTimer
import app.listeners.DialogConfirmListener
import app.listeners.DismissDialogListener2

import base.BaseActivity
import base.ConnectingDialog

import app.ads.AdEventListener
import app.ads.AdManager

import com.dranevex.randomvideocall.databinding.VideoCallBinding

import app.settings.AppSettings

import io.socket.client.IO
import io.socket.client.Socket as SocketClient
import signaling.SocketConnectTask
import signaling.SocketDisconnectTask

import threading.TaskRunner

import views.ViewFinder

import java.net.URISyntaxException
import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RendererCommon
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoCapturerAndroid
import org.webrtc.VideoRenderer
import org.webrtc.VideoRendererGui
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

class LiveVideoCallActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any view is touched, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VideoCallBinding

    var peerConnectionFactory: PeerConnectionFactory? = null
    var videoSource: VideoSource? = null
    @JvmField var peerConnection: PeerConnection? = null
    var localStream: MediaStream? = null
    var remoteRenderer: VideoRenderer? = null
    var localRenderer: VideoRenderer? = null
    var socket: SocketClient? = null
    /**
     * Decides which event name sdpObserver uses; while it stays false, every created description
     * is sent as "answer".
     */
    @JvmField var isInitiator = false
    /**
     * Cleared only when ICE connects while connectTimer is still pending, so it stays true if the
     * timer was already gone.
     */
    @JvmField var isWaitingForConnection = true
    @JvmField var videoTrack: VideoTrack? = null
    @JvmField var audioTrack: AudioTrack? = null
    var connectTimer: CountDownTimer? = null
    @JvmField var isReady = false
    var audioManager: AudioManager? = null
    @JvmField var alertDialog: AlertDialog? = null
    @JvmField var bottomSheetDialog: BottomSheetDialog? = null
    var endCallDialog: AlertDialog? = null
    var connectingDialog: ConnectingDialog? = null
    @JvmField var isLocalVideoEnabled = true
    @JvmField var isLocalAudioEnabled = true

    /**
     * Handed to createPeerConnection, and nulling this field afterwards does not detach the object
     * the peer connection already holds.
     */
    var peerObserver: PeerConnection.Observer? = object : PeerConnection.Observer {
        override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
        }

        // Only CONNECTED is acted on, and the dialog dismissal and analytics event run on every
        // transition into that state, not just the first.
        override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
            if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
                if (connectTimer != null) {
                    connectTimer!!.cancel()
                    connectTimer = null
                    isWaitingForConnection = false
                }
                dismissConnectingDialog(this@LiveVideoCallActivity)
                // Logs "live_connect" with connected set to "true" each time the connection is
                // reached.
                val bundle = Bundle()
                bundle.putString("connected", "true")
                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@LiveVideoCallActivity)
                mFirebaseAnalytics.logEvent("live_connect", bundle)
            }
        }

        override fun onAddStream(mediaStream: MediaStream) {
            // Only the first remote video track is attached, to the full-view remoteRenderer, and
            // `first` on an empty track list throws NoSuchElementException.
            mediaStream.videoTracks.first.addRenderer(remoteRenderer)
        }

        override fun onIceConnectionReceivingChange(receiving: Boolean) {
        }

        override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
        }

        // Copies the candidate's mid, m-line index and SDP into one JSON object and relays it as
        // "candidate"; if the socket was never created, socket!! throws.
        override fun onIceCandidate(iceCandidate: IceCandidate) {
            try {
                val message = JSONObject()
                message.put("sdpMid", iceCandidate.sdpMid)
                message.put("sdpMLineIndex", iceCandidate.sdpMLineIndex)
                message.put("sdp", iceCandidate.sdp)
                socket!!.emit("candidate", message)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onRemoveStream(mediaStream: MediaStream) {
        }

        override fun onDataChannel(dataChannel: DataChannel) {
        }

        override fun onRenegotiationNeeded() {
        }
    }

    /**
     * Passes itself as the observer for setLocalDescription, so that call reports back through the
     * empty onSetSuccess and onSetFailure below.
     */
    @JvmField val sdpObserver: SdpObserver = object : SdpObserver {
        override fun onCreateSuccess(sessionDescription: SessionDescription) {
            // The local description is applied before the same SDP text is emitted, so the peer
            // receives exactly what was set locally.
            peerConnection!!.setLocalDescription(this, sessionDescription)
            try {
                val message = JSONObject()
                message.put("sdp", sessionDescription.description)
                if (isInitiator) {
                    socket!!.emit("offer", message)
                } else {
                    socket!!.emit("answer", message)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onSetSuccess() {
        }

        override fun onCreateFailure(s: String) {
        }

        override fun onSetFailure(s: String) {
        }
    }

    /**
     * Lazily creates the shared AdManager, and the activity finishes only once the ad reports that
     * it was closed, not when it was shown.
     */
    fun loadAndShowAd() {
        if (AdManager.instance == null) {
            AdManager.instance = AdManager()
        }
        AdManager.instance!!.showAd(this, object : AdEventListener {
            override fun onAdImpression() {
                AppSettings.handleAdImpression(this@LiveVideoCallActivity)
            }

            override fun onAdClosed() {
                finish()
            }
        })
    }

    /**
     * Tears down the call in order: the peer connection is closed before its local stream is
     * removed, and the local renderer is detached before dispose.
     */
    fun releaseCall() {
        try {
            if (peerConnection != null) {
                peerObserver = null
                peerConnection!!.close()
                peerConnection!!.removeStream(localStream)
                if (localRenderer != null) {
                    // Reached only when localRenderer exists, which onCreate creates together with
                    // videoTrack.
                    videoTrack!!.removeRenderer(localRenderer)
                }
                peerConnection!!.dispose()
                peerConnection = null
            }
            // Each is disposed once and cleared, so a second releaseCall skips it. The video
            // source owns the capturer: with it and the local tracks disposed, the camera is free.
            localStream?.dispose()
            localStream = null
            videoSource?.dispose()
            videoSource = null
            peerConnectionFactory?.dispose()
            peerConnectionFactory = null
            // A null socket throws here and is caught below; the disposals above have already run
            // by then.
            TaskRunner.execute(SocketDisconnectTask(socket!!))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Kept in a separate try so the audio mode is restored to normal even when the teardown
        // above threw.
        try {
            audioManager!!.mode = AudioManager.MODE_NORMAL
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns early while a previous confirmation is still showing, so repeated taps never stack
     * dialogs; OK goes to DialogConfirmListener with index 0.
     */
    fun showEndCallConfirmation() {
        if (endCallDialog != null && endCallDialog!!.isShowing) {
            return
        }
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Confirm")
        builder.setMessage("Do you want to end video call?")
        builder.setPositiveButton("OK", DialogConfirmListener(this, 0))
        builder.setNegativeButton("CANCEL", DismissDialogListener2.instance)
        endCallDialog = builder.create()
        endCallDialog!!.show()
    }

    /**
     * super is never called, so Back never closes the screen directly; it is ignored while
     * connecting and otherwise asks for confirmation.
     */
    override fun onBackPressed() {
        if (connectingDialog != null && connectingDialog!!.isShowing) {
            return
        }
        showEndCallConfirmation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // The layout is inflated without a parent and bound by hand, checking each child view in
        // turn.
        val view = layoutInflater.inflate(R.layout.activity_live_video_call, null, false)
        val rootLayout = view as RelativeLayout
        // Look up every required child view; the id of the first missing one is reported
        var missingId = R.id.btnCallEnd
        var viewBinding: VideoCallBinding? = null
        val btnCallEnd = ViewFinder.findChildView(view, R.id.btnCallEnd) as AppCompatImageButton?
        if (btnCallEnd != null) {
            missingId = R.id.btnMicroPhone
            val btnMicroPhone = ViewFinder.findChildView(view, R.id.btnMicroPhone) as AppCompatImageButton?
            if (btnMicroPhone != null) {
                missingId = R.id.btnMore
                val btnMore = ViewFinder.findChildView(view, R.id.btnMore) as AppCompatImageView?
                if (btnMore != null) {
                    missingId = R.id.btnVideo
                    val btnVideo = ViewFinder.findChildView(view, R.id.btnVideo) as AppCompatImageButton?
                    if (btnVideo != null) {
                        missingId = R.id.loutControls
                        val loutControls = ViewFinder.findChildView(view, R.id.loutControls) as LinearLayout?
                        if (loutControls != null) {
                            missingId = R.id.videoView
                            val videoView = ViewFinder.findChildView(view, R.id.videoView) as GLSurfaceView?
                            if (videoView != null) {
                                viewBinding = VideoCallBinding(
                                    rootLayout,
                                    rootLayout,
                                    btnCallEnd,
                                    btnMicroPhone,
                                    btnMore,
                                    btnVideo,
                                    loutControls,
                                    videoView
                                )
                            }
                        }
                    }
                }
            }
        }
        if (viewBinding == null) {
            // The message names the first id that was not found, for example "Missing required
            // view with ID: ...:id/btnVideo" when only the video button is absent.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = viewBinding
        setContentView(rootLayout)
        // Same lazy singleton creation as in loadAndShowAd, so whichever runs first creates the
        // shared instance.
        if (AdManager.instance == null) {
            AdManager.instance = AdManager()
        }
        AdManager.instance!!.initialize(application, this)
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // Communication mode with speakerphone lasts for the whole call, and releaseCall is what
        // sets the mode back to MODE_NORMAL.
        audioManager!!.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager!!.isSpeakerphoneOn = true
        // The Android globals must be initialized before the factory below is constructed.
        PeerConnectionFactory.initializeAndroidGlobals(
            this,
            true,
            true,
            true
        )
        peerConnectionFactory = PeerConnectionFactory()
        // Prefer the first front-facing camera, then the first back-facing one
        val cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        var cameraName: String? = null
        try {
            val cameraIdList = cameraManager.cameraIdList
            for (i in cameraIdList.indices) {
                val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraIdList[i])
                val facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    // The name uses the position i in cameraIdList rather than the camera id
                    // string; index 1 with sensor orientation 270 gives "Camera 1, Facing front,
                    // Orientation 270".
                    cameraName = "Camera $i, Facing front, Orientation " +
                        "${cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)}"
                    break
                }
            }
            // The back-facing search runs only when no front-facing camera matched.
            if (cameraName == null) {
                for (i in cameraIdList.indices) {
                    val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraIdList[i])
                    val facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
                    if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                        cameraName = "Camera $i, Facing back, Orientation " +
                            "${cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)}"
                        break
                    }
                }
            }
        } catch (e: CameraAccessException) {
            // On failure, cameraName keeps whatever was found so far, possibly null, and is still
            // passed to the capturer.
            e.printStackTrace()
        }
        val cameraVideoCapturer = VideoCapturerAndroid.create(
            cameraName,
            null
        )
        // The capturer is handed to the video source here, which is why releaseCall disposes
        // videoSource to release the camera.
        videoSource = peerConnectionFactory!!.createVideoSource(
            cameraVideoCapturer, MediaConstraints()
        )
        // "video1", "audio1" and "stream1" are the labels of the local tracks and stream inside
        // this connection.
        videoTrack = peerConnectionFactory!!.createVideoTrack(
            "video1", videoSource
        )
        videoTrack!!.setEnabled(true)
        val audioSource = peerConnectionFactory!!.createAudioSource(
            MediaConstraints()
        )
        audioTrack = peerConnectionFactory!!.createAudioTrack(
            "audio1",
            audioSource
        )
        audioTrack!!.setEnabled(true)
        localStream =
            peerConnectionFactory!!.createLocalMediaStream("stream1")
        localStream!!.addTrack(videoTrack)
        localStream!!.addTrack(audioTrack)
        // Points VideoRendererGui's GL drawing at videoView; both renderers created below draw
        // into that one surface.
        VideoRendererGui.setView(binding.videoView, null)
        try {
            val scalingType =
                RendererCommon.ScalingType.SCALE_ASPECT_FILL
            // Coordinates are percentages of the view: the remote image fills 0–100 on both axes,
            // and the local preview starts at 70,70 and spans 28 wide and 24 high, so it ends at
            // 98 horizontally and 94 vertically.
            remoteRenderer = VideoRendererGui.createGui(
                0,
                0,
                100,
                100,
                scalingType, true
            )
            localRenderer = VideoRendererGui.createGui(
                70,
                70,
                28,
                24,
                scalingType, true
            )
            // Only the local track is rendered here; the remote track is attached later in
            // onAddStream.
            videoTrack!!.addRenderer(localRenderer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each control button gets the same listener class with its own index, 0 to 3, to tell the
        // buttons apart.
        binding.btnMicroPhone.setOnClickListener(
            CallControlClickListener(
                this, 0
            )
        )
        binding.btnVideo.setOnClickListener(
            CallControlClickListener(
                this, 1
            )
        )
        binding.btnMore.setOnClickListener(
            CallControlClickListener(
                this, 2
            )
        )
        binding.btnCallEnd.setOnClickListener(
            CallControlClickListener(
                this, 3
            )
        )
        // The timeout timer is started only together with a newly shown dialog, so connectTimer is
        // non-null only in that case.
        if (connectingDialog == null || !connectingDialog!!.isShowing) {
            connectingDialog = ConnectingDialog(this, 0)
            connectingDialog!!.setWindowFeature(Window.FEATURE_NO_TITLE)
            connectingDialog!!.setContentView(R.layout.dialog_connect)
            connectingDialog!!.setCancelable(false)
            connectingDialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            connectingDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            connectingDialog!!.show()
            // videoCallTimeout is in seconds and CallTimer takes milliseconds, so 30 becomes 30000
            // ms. The !! throws if the setting was never loaded.
            connectTimer = CallTimer(
                this,
                AppSettings.videoCallTimeout!! * 1000
            ).start()
        }
        // peerConnection is still null on a fresh onCreate, so this block always runs there.
        if (peerConnection == null) {
            val iceServers: MutableList<PeerConnection.IceServer> = ArrayList()
            // A public STUN server is tried alongside the server and credentials taken from
            // AppSettings.
            iceServers.add(
                PeerConnection.IceServer(
                    "stun:stun.l.google.com:19302"
                )
            )
            iceServers.add(
                PeerConnection.IceServer(
                    AppSettings.iceServer,
                    AppSettings.username,
                    AppSettings.password
                )
            )
            // With no factory, peerConnection stays null and the local stream is never added.
            peerConnection =
                if (peerConnectionFactory == null) null else peerConnectionFactory!!.createPeerConnection(
                    iceServers,
                    MediaConstraints(),
                    peerObserver
                )
            if (peerConnection != null) {
                peerConnection!!.addStream(localStream)
            }
            try {
                // An unparsable signalingUri throws URISyntaxException before socket is assigned,
                // leaving it null for every later socket!! use.
                val client =
                    IO.socket(AppSettings.signalingUri)
                socket = client
                // All handlers are registered before the connect task is started, so events
                // arriving right after connecting already have a listener.
                client.on(
                    "createoffer",
                    CallSignalHandler(this, 0)
                )
                client.on(
                    "offer",
                    CallSignalHandler(this, 1)
                )
                client.on(
                    "answer",
                    CallSignalHandler(this, 2)
                )
                client.on(
                    "candidate",
                    CallSignalHandler(this, 3)
                )
                client.on(
                    "disconnect",
                    CallSignalHandler(this, 4)
                )
                if (socket != null) {
                    TaskRunner.execute(SocketConnectTask(socket!!))
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        /**
         * Dismisses only while the activity is not finishing and the dialog exists and is showing,
         * so extra calls, for example on a second CONNECTED event, do nothing.
         */
        fun dismissConnectingDialog(videoCallActivity: LiveVideoCallActivity) {
            if (!videoCallActivity.isFinishing && videoCallActivity.connectingDialog != null && videoCallActivity.connectingDialog!!.isShowing) {
                videoCallActivity.connectingDialog!!.dismiss()
            }
        }
    }
}
