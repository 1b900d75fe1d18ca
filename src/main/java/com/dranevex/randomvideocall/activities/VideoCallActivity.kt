/*
 * Plays the call video through an ExoPlayer held in public fields that listeners fill in, and
 * shows this user's camera in a small SurfaceView through the legacy Camera API. Opening the
 * camera and creating the surface can happen in either order. switchCamera starts the preview only
 * if previewHolder is already set, and surfaceCreated starts it only if a camera is already open.
 * Six controls share VideoCallClickListener, told apart by index. Ending a call goes through a
 * confirm dialog, and onDestroy restores the music stream and frees the player and camera.
 */
@file:Suppress("DEPRECATION") // android.hardware.Camera: the framework camera API is the one served here

package com.dranevex.randomvideocall.activities

import android.content.Context
import android.hardware.Camera
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.SurfaceHolder
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ConfirmClickListener
import app.listeners.DismissVideoCallDialogListener
import app.listeners.VideoCallClickListener
import app.listeners.VideoCallMenuListener
import com.dranevex.randomvideocall.databinding.ActivityVideoCallBinding
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.material.bottomsheet.BottomSheetDialog
import data.RandomVideo
import data.ViewModelHelper

/**
 * The prerecorded call: plays a locked video from the database as the stranger (see
 * VideoCallMenuListener) and shows this user's camera in a small preview.
 */
class VideoCallActivity : AppCompatActivity(), SurfaceHolder.Callback {

    lateinit var binding: ActivityVideoCallBinding

    /**
     * Both start true. onDestroy unmutes the music stream when speakerOn is false.
     */
    @JvmField var micOn = true
    @JvmField var speakerOn = true
    // Camera.CameraInfo facing: 0 back, 1 front.
    @JvmField var cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT
    /**
     * Set in onCreate before any control can be used. unmute relies on it with !!.
     */
    @JvmField var audioManager: AudioManager? = null
    @JvmField var reportDialog: BottomSheetDialog? = null
    @JvmField var randomVideo: RandomVideo? = null
    @JvmField var mediaSource: MediaSource? = null
    @JvmField var player: SimpleExoPlayer? = null
    /**
     * Null whenever no camera is open. switchCamera and releaseCamera keep it that way.
     */
    var camera: Camera? = null
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed.
     */
    var previewHolder: SurfaceHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // The number tells the shared handler which control was clicked.
        binding.videoArea.setOnClickListener(VideoCallClickListener(this, 0))
        binding.btnMic.setOnClickListener(VideoCallClickListener(this, 1))
        binding.btnCamera.setOnClickListener(VideoCallClickListener(this, 2))
        binding.btnSpeaker.setOnClickListener(VideoCallClickListener(this, 3))
        binding.btnCallEnd.setOnClickListener(VideoCallClickListener(this, 4))
        binding.btnMore.setOnClickListener(VideoCallClickListener(this, 5))

        // The observer is bound to this activity's lifecycle, so it stops receiving values once
        // the activity is destroyed.
        ViewModelHelper.getViewModel(this, application).lockedVideo.observe(this, VideoCallMenuListener(this, 0))

        // The local preview sits on top of the player's own surface.
        binding.localPreview.setZOrderMediaOverlay(true)
        binding.localPreview.holder.addCallback(this)
        // The surface usually does not exist yet, so this typically only opens the camera and the
        // preview waits for surfaceCreated.
        switchCamera()
    }

    /** (Re)opens the camera facing cameraFacing; the preview starts once its surface exists. */
    fun switchCamera() {
        // The old camera is freed before another is opened, which is what lets the camera be
        // switched repeatedly.
        releaseCamera()
        val info = Camera.CameraInfo()
        // Uses the first camera whose facing matches. With no match the loop ends and camera stays
        // null.
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing != cameraFacing) continue
            try {
                camera = Camera.open(id)
                // Rotates the preview image 90 degrees clockwise.
                camera!!.setDisplayOrientation(90)
                startPreview()
            } catch (e: Exception) {
                // No camera (in use, no permission): the call goes on without the preview.
                Log.w("VideoCallActivity", "camera $id: $e")
                releaseCamera()
            }
            // Returns after the first matching id whether or not it opened, so no other camera
            // with the same facing is tried.
            return
        }
    }

    fun startPreview() {
        // Without a surface there is nothing to draw on; surfaceCreated calls this again later.
        val holder = previewHolder ?: return
        camera?.setPreviewDisplay(holder)
        camera?.startPreview()
    }

    fun releaseCamera() {
        camera?.release()
        camera = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        previewHolder = holder
        // A failure is only logged and leaves the camera open without a preview.
        try {
            startPreview()
        } catch (e: Exception) {
            Log.w("VideoCallActivity", "preview: $e")
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Cleared first so a later switchCamera does not bind a dead surface. The camera itself
        // stays open.
        previewHolder = null
        camera?.stopPreview()
    }

    fun unmute() {
        // ADJUST_UNMUTE exists from API 23; older versions fall back to setStreamMute.
        if (Build.VERSION.SDK_INT >= 23) {
            audioManager!!.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0)
        } else {
            @Suppress("DEPRECATION")
            audioManager!!.setStreamMute(AudioManager.STREAM_MUSIC, false)
        }
    }

    fun endCall() {
        // OK goes to ConfirmClickListener and CANCEL to the shared DismissVideoCallDialogListener.
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Confirm")
        builder.setMessage("Do you want to end video call?")
        builder.setPositiveButton("OK", ConfirmClickListener(this))
        builder.setNegativeButton("CANCEL", DismissVideoCallDialogListener.INSTANCE)
        builder.create().show()
    }

    fun pausePlayer() {
        player?.pause()
    }

    override fun onBackPressed() {
        // Back never leaves directly; it raises the same confirm dialog as the end-call button.
        endCall()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A muted music stream would stay muted for other apps.
        if (!speakerOn) unmute()
        // Nulling after release means a later pausePlayer does nothing.
        player?.release()
        player = null
        releaseCamera()
    }

    companion object {
        // Read by the listeners; no meaning of its own.
        const val `$r8$clinit` = 0
    }
}
