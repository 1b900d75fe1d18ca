/*
 * Tests that retry on the match-not-found screen starts ConnectActivity with fixed room extras,
 * direct set to false and an online count in a range, and then finishes.
 */
package com.dranevex.randomvideocall.activities

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Match not found, retry -> ad -> connect. */
@RunWith(RobolectricTestRunner::class)
class MatchNotFoundActivityTest {

    @Test
    fun retryOpensConnectAndCloses() {
        val activity = Robolectric.buildActivity(MatchNotFoundActivity::class.java).setup().get()
        activity.binding.btnRetry.performClick()
        // Runs any work the retry posted, so the started screen is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ConnectActivity::class.java.name, next.component!!.className)
        assertEquals("Room", next.getStringExtra("name"))
        // The expected position is 100, and getIntExtra returns -1 if the extra is absent.
        assertEquals(100, next.getIntExtra("position", -1))
        // The default is true, so the assertion passes only when the extra is present and set to
        // false.
        assertFalse(next.getBooleanExtra("direct", true))
        // Only the range is checked, 500 to 1000 inclusive, so any count within it passes.
        assertTrue(next.getIntExtra("online", -1) in 500..1000)
        assertTrue(activity.isFinishing)
    }
}
