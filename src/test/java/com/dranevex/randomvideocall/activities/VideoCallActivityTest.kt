/*
 * Exercises the prerecorded call screen: playback of a locked video from the database, the
 * tap-to-hide controls, the mic, speaker and camera toggles, the end-call dialog and the report
 * menu. Before each test, setup seeds two locked videos, sets AppSettings.fakeVideoUrl and
 * registers a back and a front camera with ShadowCamera. open() builds the activity in stages so
 * that an observer can be attached between create and start. idleUntil moves the looper's clock in
 * 10 ms slices until a condition holds. After each test the activity is destroyed, unless the test
 * already destroyed it.
 */
@file:Suppress("DEPRECATION") // android.hardware.Camera

package com.dranevex.randomvideocall.activities

import android.content.DialogInterface
import android.hardware.Camera
import android.media.AudioManager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.settings.AppSettings
import com.dranevex.randomvideocall.R
import com.dranevex.randomvideocall.database.RandomDatabase
import com.google.android.exoplayer2.Player
import data.RandomVideo
import data.ViewModelHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The prerecorded call. Playback needs the stub data server (stubs/servers/data-server.js). */
@RunWith(RobolectricTestRunner::class)
class VideoCallActivityTest {
    /**
     * Both videos are locked, so whichever one the activity plays is unlocked afterwards and the
     * other stays in the locked list, as the first test checks.
     */
    private val videos = listOf(RandomVideo(1, "tone_a.wav", true), RandomVideo(2, "tone_b.wav", true))
    private lateinit var controller: ActivityController<VideoCallActivity>
    private lateinit var activity: VideoCallActivity

    @Before
    fun start() {
        // Uses the stub.server.url property when it is set and the local default otherwise, then
        // appends the videos path.
        AppSettings.fakeVideoUrl = System.getProperty("stub.server.url", "http://127.0.0.1:8090") + "/storage/videos/"
        val db = RandomDatabase.getInstance(RuntimeEnvironment.getApplication())
        // Clearing and inserting happen in one blocking IO call, so the rows exist before the
        // activity's view model reads them.
        runBlocking(Dispatchers.IO) { db.clearAllTables(); videos.forEach { db.getDao().insertVideo(it) } }
        // Id 0 faces back and id 1 faces front. The camera test relies on these ids when it checks
        // which camera was opened last.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
    }

    /**
     * Opens the call. Here a 1 s video is played through as soon as the clock moves on, and its end
     * closes the call, so the tests of the controls stop the player as soon as it is made ([hold]).
     */
    private fun open(hold: Boolean = true) {
        // create() alone runs onCreate, so the view model exists but the activity has not started
        // yet, which is the point at which the observer is added.
        controller = Robolectric.buildActivity(VideoCallActivity::class.java).create()
        activity = controller.get()
        if (hold) {
            // The observer runs whenever lockedVideo emits and stops whatever player exists at
            // that moment. Its owner is the activity, so it goes away on destroy.
            ViewModelHelper.getViewModel(activity, activity.application).lockedVideo.observe(activity) { activity.player?.stop() }
        }
        controller.start().postCreate(null).resume().visible()
    }

    @After
    fun close() {
        // isInitialized covers a test that fails before open() runs. isDestroyed skips tests that
        // destroyed the activity themselves, such as the first test and the report test.
        if (::activity.isInitialized && !activity.isDestroyed) controller.destroy()
    }

    /** Runs the main looper (and with it the fake clock the player's thread runs on) until [done]. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass moves the paused main looper's clock by 10 ms, and the short sleep lets
            // other threads run. A 1 s video therefore needs about a hundred passes, all within a
            // 30 s wall-clock limit.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(2)
        }
        // Asserting once more after the loop turns a timeout into a "timed out" failure instead of
        // letting the test go on silently.
        assertTrue("timed out", done())
    }

    @Test
    fun playsALockedVideoUnlocksItWhenReadyAndClosesWhenItEnds() {
        open(hold = false)
        // isFinishing is part of the condition so that a call ending before READY is seen still
        // ends the wait. The lines after it then check what happened.
        idleUntil { activity.player?.playbackState == Player.STATE_READY || activity.isFinishing }
        val playing = activity.randomVideo!!
        assertTrue(playing in videos)
        assertEquals(View.GONE, activity.binding.progressCircular.visibility)
        idleUntil { activity.isFinishing }
        assertEquals(Player.STATE_ENDED, activity.player!!.playbackState)
        val dao = RandomDatabase.getInstance(activity).getDao()
        // With video 1 playing, only video 2 is expected to stay locked, and the reverse holds if
        // video 2 played.
        assertEquals(videos.filter { it.id != playing.id }, runBlocking { dao.observeLockedVideo().first() })
        controller.destroy()
        assertEquals(null, activity.player)
    }

    @Test
    fun tappingTheVideoHidesAndShowsTheControls() {
        open()
        activity.binding.videoArea.performClick()
        assertEquals(View.GONE, activity.binding.loutControls.visibility)
        assertEquals(View.GONE, activity.binding.btnCallEnd.visibility)
        activity.binding.videoArea.performClick()
        assertEquals(View.VISIBLE, activity.binding.loutControls.visibility)
        assertEquals(View.VISIBLE, activity.binding.btnCallEnd.visibility)
    }

    @Test
    fun micSpeakerAndCameraButtonsChangeIconAndState() {
        open()
        val binding = activity.binding
        binding.btnMic.performClick()
        assertFalse(activity.micOn)
        // createdFromResId on the drawable's shadow gives the resource it was inflated from, which
        // is how the icon change is checked.
        assertEquals(R.drawable.ic_mic_off, shadowOf(binding.btnMic.drawable).createdFromResId)
        binding.btnMic.performClick()
        assertEquals(R.drawable.ic_mic_on, shadowOf(binding.btnMic.drawable).createdFromResId)

        val audio = activity.audioManager!!
        binding.btnSpeaker.performClick()
        assertFalse(activity.speakerOn)
        // Turning the speaker off is checked both through AudioManager's mute state of
        // STREAM_MUSIC and through the icon.
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC))
        assertEquals(R.drawable.ic_speaker_off, shadowOf(binding.btnSpeaker.drawable).createdFromResId)
        binding.btnSpeaker.performClick()
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC))
        assertEquals(R.drawable.ic_speaker_on, shadowOf(binding.btnSpeaker.drawable).createdFromResId)

        // The front camera first; its preview starts with the preview surface.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        // surfaceCreated is called directly because no real surface is created here, and the
        // preview starts from this callback.
        activity.surfaceCreated(binding.localPreview.holder)
        val front = activity.camera!!
        assertTrue(shadowOf(front).isPreviewing)
        // After the switch, cameraFacing is 0 (the back camera registered in setup), the front
        // camera is released, and the newly opened camera is previewing.
        binding.btnCamera.performClick()
        assertEquals(0, activity.cameraFacing)
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
        assertTrue(shadowOf(front).isReleased)
        assertTrue(shadowOf(activity.camera!!).isPreviewing)
    }

    @Test
    fun endCallAsksAndClosesAfterTheAd() {
        open()
        activity.onBackPressed()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The negative button only dismisses the dialog. Idling the looper lets the dismissal run
        // before the checks, and the activity keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        activity.binding.btnCallEnd.performClick()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you want to end video call?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Closing is posted, so the looper is idled before isFinishing is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    /** Picks [index] in the report menu that the more button opens. */
    private fun pickMenuItem(index: Int) {
        activity.binding.btnMore.performClick()
        ShadowLooper.idleMainLooper()
        // The menu is a popup window whose content view is a ListView, and the application's
        // shadow keeps the latest popup.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        // Passing a null view hands only the position to the list's item listener. Position 0 is
        // report and 1 is block.
        list.performItemClick(null, index, 0)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun reportAndBlockCloseWithTheirToasts() {
        open()
        pickMenuItem(0)
        val sheet = activity.reportDialog!!
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.btnCancel)!!.performClick()
        assertFalse(sheet.isShowing)
        assertFalse(activity.isFinishing)
        // Cancel dismissed the sheet, so the menu is opened again and the new reportDialog is
        // read.
        pickMenuItem(0)
        activity.reportDialog!!.findViewById<View>(R.id.btnReport)!!.performClick()
        assertEquals("User reported successfully!", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)

        // Reporting finished this activity, so it is destroyed and a fresh one is opened to test
        // blocking on its own.
        controller.destroy()
        open()
        pickMenuItem(1)
        assertEquals("User blocked successfully!", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
