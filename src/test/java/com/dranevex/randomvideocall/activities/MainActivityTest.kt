/*
 * Tests the main menu screen. Buttons start their screens or open links, and random call opens an
 * option dialog. Clicks are ignored for one second after a screen is started, and AppSettings
 * flags hide the buttons of features that are turned off. The looper field advances the paused
 * main looper's clock past that one-second guard. started pops the next started intent, so each
 * call sees only intents started since the previous call, or null.
 */
package com.dranevex.randomvideocall.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import app.settings.AppSettings
import com.dranevex.randomvideocall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The main screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val looper = shadowOf(Looper.getMainLooper())

    private fun open(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * nextStartedActivity removes the intent it returns, so each call sees only newer starts.
     */
    private fun started(main: MainActivity) = shadowOf(main).nextStartedActivity

    @Test
    fun eachButtonStartsItsScreen() {
        val main = open()
        val screens = mapOf(
            main.binding.btnVideoRooms to VideoRoomActivity::class.java,
            main.binding.btnChatRooms to ChatRoomActivity::class.java,
            main.binding.btnGroups to GroupActivity::class.java,
            main.binding.btnSettings to SettingActivity::class.java,
        )
        for ((button, screen) in screens) {
            button.performClick()
            assertEquals(screen.name, started(main).component!!.className)
            // Advancing one second keeps the next button's click from falling inside the busy
            // window.
            looper.idleFor(Duration.ofSeconds(1))
        }
        // Terms and developer open VIEW intents for fixed pages. The developer click comes right
        // after terms with no wait and still opens its page.
        main.binding.btnTerms.performClick()
        val terms = started(main)
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals("https://app-docs.example/terms.txt", terms.dataString)
        main.binding.btnDeveloper.performClick()
        val developer = started(main)
        assertEquals(Intent.ACTION_VIEW, developer.action)
        assertEquals("https://developer-page.example/home", developer.dataString)
    }

    @Test
    fun randomCallOptionOpensConnectDirectlyAndCloseDismissesTheDialog() {
        val main = open()
        main.binding.btnRandomCall.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The second option gives position 1, the direct flag and the option's own text as the
        // name. It marks only that option as selected and closes the dialog.
        main.optionSecond.performClick()
        val connect = started(main)
        assertEquals(ConnectActivity::class.java.name, connect.component!!.className)
        assertTrue(connect.getBooleanExtra("direct", false))
        assertEquals(main.optionSecond.text.toString(), connect.getStringExtra("name"))
        assertEquals(1, connect.getIntExtra("position", -1))
        assertTrue(main.optionSecond.isSelected)
        assertFalse(main.optionFirst.isSelected || main.optionThird.isSelected)
        assertFalse(dialog.isShowing)

        // One second has to pass after ConnectActivity started before the button answers again.
        looper.idleFor(Duration.ofSeconds(1))
        main.binding.btnRandomCall.performClick()
        val again = ShadowDialog.getLatestDialog()
        assertTrue(again.isShowing)
        // The close button dismisses the dialog and starts nothing.
        again.findViewById<View>(R.id.btnClose).performClick()
        assertFalse(again.isShowing)
        assertNull(started(main))
    }

    @Test
    fun clicksWhileBusyAreIgnoredForOneSecond() {
        val main = open()
        main.binding.btnVideoRooms.performClick()
        // Discards the video-rooms intent, so the nulls below mean nothing new was started.
        started(main)
        // At time 0, right after a start, this click is dropped.
        main.binding.btnChatRooms.performClick()
        looper.idleFor(Duration.ofMillis(999))
        // At 999 ms the window is still open: random call neither starts a screen nor shows its
        // dialog.
        main.binding.btnRandomCall.performClick()
        assertNull(started(main))
        assertNull(ShadowDialog.getLatestDialog())
        looper.idleFor(Duration.ofMillis(1))
        // At 1000 ms the guard has expired and chat rooms opens.
        main.binding.btnChatRooms.performClick()
        assertEquals(ChatRoomActivity::class.java.name, started(main).component!!.className)
    }

    @Test
    fun buttonsOfFeaturesTurnedOffAreHidden() {
        // The flags are static and shared across tests, so their values are saved here and
        // restored in the finally block.
        val saved = listOf(AppSettings.videoCallTab, AppSettings.showChatRoom, AppSettings.groupChat)
        AppSettings.videoCallTab = false
        AppSettings.showChatRoom = true
        AppSettings.groupChat = false
        try {
            val main = open()
            assertEquals(View.GONE, main.binding.btnVideoRooms.visibility)
            assertEquals(View.VISIBLE, main.binding.btnChatRooms.visibility)
            assertEquals(View.GONE, main.binding.btnGroups.visibility)
            // Random call stays visible with these three flags set this way.
            assertEquals(View.VISIBLE, main.binding.btnRandomCall.visibility)
        } finally {
            AppSettings.videoCallTab = saved[0]
            AppSettings.showChatRoom = saved[1]
            AppSettings.groupChat = saved[2]
        }
    }
}
