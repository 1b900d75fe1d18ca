/*
 * Tests the live video call against a signalling server and TURN address on localhost, so answers
 * arrive in real time rather than on the test's clock. settings points AppSettings at them, sets
 * the match timeout and fallback, and registers a front camera in the shadow CameraManager. Every
 * activity built through open is recorded in controllers, so hangUp can release all calls and wait
 * for their sockets to close before the next test. idleUntil alternates main-looper idling with
 * short real sleeps until a condition holds, and connectedPair uses it to wait until the server
 * has paired two callers.
 */
package com.dranevex.randomvideocall.activities

import android.content.DialogInterface
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.settings.AppSettings
import com.dranevex.randomvideocall.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The live call. Needs the stub signalling server (stubs/servers/signaling.js) on 8091. */
@RunWith(RobolectricTestRunner::class)
class LiveVideoCallActivityTest {
    /**
     * Filled only by open; hangUp walks it after each test, including activities that already
     * finished.
     */
    private val controllers = mutableListOf<ActivityController<LiveVideoCallActivity>>()

    @Before
    fun settings() {
        AppSettings.signalingUri = "http://127.0.0.1:8091"
        AppSettings.iceServer = "turn:127.0.0.1:3478"
        AppSettings.username = "user"
        AppSettings.password = "secret"
        // The timeout is long enough that no other test reaches it. The timeout test lowers it to
        // 5.
        AppSettings.videoCallTimeout = 30L
        // With false, a search that times out leads to MatchNotFoundActivity; the timeout test
        // also sets true.
        AppSettings.fakeOnMatchFail = false
        val cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        val front = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        // Camera id "0" reports a front-facing lens, so the activity has a front camera in the
        // shadow manager.
        shadowOf(cameras).addCamera("0", front)
    }

    /** Ends every call still open, so no caller is left waiting on the server for the next test. */
    @After
    fun hangUp() {
        // releaseCall runs on every recorded activity, whether it ended on its own or not.
        controllers.forEach { it.get().releaseCall() }
        // A null socket counts as closed, so activities that never connected do not hold up the
        // wait.
        idleUntil { controllers.none { it.get().socket?.connected() == true } }
        // Adds a short real pause after the last disconnect before the next test opens new
        // callers.
        Thread.sleep(100)
    }

    private fun open(): LiveVideoCallActivity =
        Robolectric.buildActivity(LiveVideoCallActivity::class.java).also { controllers += it }.setup().get()

    private fun idleUntil(done: () -> Boolean) {
        // The deadline is 20 seconds of real time, checked once per loop pass of idle plus a 50 ms
        // sleep.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The condition is checked once more after the loop, so a deadline that passes while the
        // condition is still false fails with "timed out".
        assertTrue("timed out", done())
    }

    /** Two callers meet through the server; each one's connecting dialog closes. */
    private fun connectedPair(): Pair<LiveVideoCallActivity, LiveVideoCallActivity> {
        val first = open()
        val second = open()
        // Both connecting dialogs must exist; the !! fails at once if either activity has none.
        idleUntil { !first.connectingDialog!!.isShowing && !second.connectingDialog!!.isShowing }
        return first to second
    }

    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun twoCallersConnectThroughTheSignallingServer() {
        val first = open()
        // Back is ignored while the connecting dialog is up.
        first.onBackPressed()
        assertNull(first.endCallDialog)
        val second = open()
        idleUntil { !first.connectingDialog!!.isShowing && !second.connectingDialog!!.isShowing }
        // Exactly one of the paired callers is the initiator.
        assertNotEquals(first.isInitiator, second.isInitiator)
        assertFalse(first.isWaitingForConnection || second.isWaitingForConnection)
    }

    @Test
    fun micAndCameraButtonsToggleTheirTracksAndIcons() {
        val call = open()
        val binding = call.binding
        // Each button toggles: the first click disables its track and shows the "off" drawable,
        // and the second restores both. createdFromResId identifies which drawable resource is
        // shown.
        binding.btnMicroPhone.performClick()
        assertFalse(call.audioTrack!!.enabled())
        assertEquals(R.drawable.ic_mic_off, shadowOf(binding.btnMicroPhone.drawable).createdFromResId)
        binding.btnMicroPhone.performClick()
        assertTrue(call.audioTrack!!.enabled())
        assertEquals(R.drawable.ic_mic_on, shadowOf(binding.btnMicroPhone.drawable).createdFromResId)
        binding.btnVideo.performClick()
        assertFalse(call.videoTrack!!.enabled())
        assertEquals(R.drawable.ic_video_off, shadowOf(binding.btnVideo.drawable).createdFromResId)
        binding.btnVideo.performClick()
        assertTrue(call.videoTrack!!.enabled())
        assertEquals(R.drawable.ic_video_on, shadowOf(binding.btnVideo.drawable).createdFromResId)
    }

    /** Picks an item of the popup menu btnMore opened, in its list window. */
    private fun chooseFromMoreMenu(call: LiveVideoCallActivity, itemId: Int) {
        call.binding.btnMore.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The popup list lives in its own window, so it is looked up among the window roots kept
        // in the private mViews field. The last root is the one added most recently.
        val roots = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        val list = findList(roots.last())!!
        // The item is found by id rather than by position, so reordering the menu does not break
        // the test. first throws if no item has that id.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).itemId == itemId }
        // No item view is passed; the list's click listener receives the position and the
        // adapter's id.
        list.performItemClick(null, position, list.adapter.getItemId(position))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A depth-first search that returns the first ListView, or null when the tree contains none.
     */
    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun reportOpensTheSheetAndReportingClosesTheCall() {
        val (call, _) = connectedPair()
        chooseFromMoreMenu(call, R.id.action_report)
        // The report item opens a bottom sheet, and the activity keeps that same dialog in
        // bottomSheetDialog.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertSame(sheet, call.bottomSheetDialog)
        // Cancel dismisses the sheet but leaves the call running.
        sheet.findViewById<View>(R.id.btnCancel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isShowing)
        assertFalse(call.isFinishing)
        chooseFromMoreMenu(call, R.id.action_report)
        // The menu was opened again, so bottomSheetDialog now holds the new sheet and not the
        // dismissed one.
        call.bottomSheetDialog!!.findViewById<View>(R.id.btnReport)!!.performClick()
        assertEquals("User reported successfully!", ShadowToast.getTextOfLatestToast())
        assertTrue(call.isFinishing)
        // Reporting also closes the signalling socket, which disconnects without further waits on
        // the looper.
        idleUntil { call.socket!!.connected().not() }
    }

    @Test
    fun blockingClosesTheCallAndThePartnerIsToldTheStrangerEnded() {
        val (first, second) = connectedPair()
        // The second caller blocks. Its own screen closes, and the server tells the first caller
        // the partner left.
        chooseFromMoreMenu(second, R.id.action_block)
        assertEquals("User blocked successfully!", ShadowToast.getTextOfLatestToast())
        assertTrue(second.isFinishing)
        idleUntil { first.alertDialog?.isShowing == true }
        assertEquals("Strangers has ended Video Call.", message(first.alertDialog!!))
        // The positive button of the "stranger ended" alert closes the remaining caller.
        first.alertDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(first.isFinishing)
    }

    @Test
    fun endingTheCallAsksFirstThenReleasesItAndClosesAfterTheAd() {
        val (call, partner) = connectedPair()
        call.binding.btnCallEnd.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you want to end video call?", message(dialog))
        // The negative button dismisses the prompt and keeps the call.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertFalse(call.isFinishing)
        // Back opens the same end-call prompt. A second back while it is showing keeps the same
        // dialog instead of stacking another.
        call.onBackPressed()
        val again = call.endCallDialog!!
        assertTrue(again.isShowing)
        call.onBackPressed()
        assertSame(again, call.endCallDialog)
        // These objects are captured before confirming, so the checks after release examine
        // exactly what the call was using.
        val freed = listOf(call.peerConnection!!, call.videoSource!!, call.peerConnectionFactory!!)
        val stream = call.localStream!!
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(call.isFinishing)
        // The connection, the video source with its capturer, the local tracks and the factory are freed.
        freed.forEach { assertTrue(ReflectionHelpers.getField(it, "disposed")) }
        // After release, the local stream no longer holds a video track.
        assertTrue(stream.videoTracks.isEmpty())
        // The partner learns of the hang-up through the server and shows its alert once this
        // socket has closed.
        idleUntil { !call.socket!!.connected() && partner.alertDialog?.isShowing == true }
        // Leaving yourself shows no "stranger ended" dialog.
        assertNull(call.alertDialog)
    }

    @Test
    fun withNoPartnerTheTimeoutOpensThePrerecordedCallOrMatchNotFound() {
        // A 5-second timeout is used. After 4 seconds of looper time the call is still searching,
        // and 2 more seconds pass the limit, at 6 seconds in total.
        AppSettings.videoCallTimeout = 5L
        // The flag picks the fallback: true opens the prerecorded VideoCallActivity, and false
        // opens MatchNotFoundActivity.
        for ((fake, screen) in listOf(true to VideoCallActivity::class.java, false to MatchNotFoundActivity::class.java)) {
            AppSettings.fakeOnMatchFail = fake
            val call = open()
            // idleFor advances the main looper's clock, so the timeout elapses without a real
            // wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            assertTrue(call.connectingDialog!!.isShowing)
            assertTrue(call.isWaitingForConnection)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(screen.name, shadowOf(call).nextStartedActivity.component!!.className)
            assertTrue(call.isFinishing)
            // The connecting dialog is closed when the fallback screen opens.
            assertFalse(call.connectingDialog!!.isShowing)
        }
    }
}
