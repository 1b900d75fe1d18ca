/*
 * Drives the connect screen under Robolectric with a fixed intent: room Quiet Room, 700 online,
 * position 1, not direct, and a saved diff of 20. The first test runs with AppSettings.videoCall
 * true. It follows the countdown and the moving online count into the live call, then checks that
 * both timers stop. The second test shows that videoCall false opens the prerecorded call, and
 * that destroying the screen during the countdown opens nothing.
 */
package com.dranevex.randomvideocall.activities

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.settings.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The connect screen counts down, moves the online count, then opens a call. */
@RunWith(RobolectricTestRunner::class)
class ConnectActivityTest {
    private val intent = Intent(RuntimeEnvironment.getApplication(), ConnectActivity::class.java)
        .putExtra("name", "Quiet Room").putExtra("online", 700).putExtra("position", 1).putExtra("direct", false)

    @Before
    fun saveConfig() {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_sharepref", Context.MODE_PRIVATE).edit()
            .putInt("diff", 20).commit()
    }

    /**
     * idle only runs tasks that are already due and does not move the looper clock. The loop ends
     * at the deadline, and the last assert turns a timeout into a failure.
     */
    private fun until(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(check())
    }

    @Test
    fun countsDownThenOpensTheLiveCall() {
        AppSettings.videoCall = true
        val activity = Robolectric.buildActivity(ConnectActivity::class.java, intent).setup().get()
        assertEquals("700 Online", activity.binding.onlineText.text.toString())
        until { activity.binding.countdownText.text.isNotEmpty() }
        val first = activity.binding.countdownText.text.toString().toInt()
        until { activity.binding.countdownText.text.toString().toInt() < first }
        until { activity.binding.onlineText.text.toString() != "700 Online" }
        val online = activity.binding.onlineText.text.toString().removeSuffix(" Online").toInt()
        // Starting from 700 with diff 20, the count stays within 680 to 719.
        assertTrue(online in 680..719)

        // Moving the looper clock five seconds lets delayed main-thread work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(LiveVideoCallActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // Both timers are stopped: nothing moves any more.
        val countdown = activity.countdown
        val count = activity.onlineCount
        // A real 1.5 s wait followed by an idle gives any timer still running time to change the
        // fields.
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(countdown, activity.countdown)
        assertEquals(count, activity.onlineCount)
    }

    @Test
    fun opensThePrerecordedCallUnlessLeftBefore() {
        AppSettings.videoCall = false
        val activity = Robolectric.buildActivity(ConnectActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(VideoCallActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Leaving during the countdown opens no call.
        val left = Robolectric.buildActivity(ConnectActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        left.pause().stop().destroy()
        // Five more seconds is past the point where the first activity had already launched, so
        // seeing no intent here means the launch did not happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(shadowOf(left.get()).nextStartedActivity)
    }
}
