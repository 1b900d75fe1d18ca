/*
 * Drives the splash screen under Robolectric and checks both outcomes of its startup load. Each
 * test pumps the main looper in 50 ms steps against a 20 s wall-clock deadline, because the
 * loading work finishes on other threads and only posts its results back to the main thread. On
 * success the test expects MainActivity to open next, then three rooms, three chat rooms and three
 * groups in Utils.groupData. On failure it expects a connection toast and no navigation.
 */
package com.dranevex.randomvideocall.activities

import android.os.Looper
import com.dranevex.randomvideocall.database.RandomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import utils.Utils

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun splashLoadsConfigsAndDataThenOpensMain() {
        val db = RandomDatabase.getInstance(RuntimeEnvironment.getApplication())
        // The tables are cleared on the IO dispatcher so that rows left by earlier tests cannot
        // satisfy the counts of three checked below.
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 20000
        var next = shadowOf(splash).nextStartedActivity
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            next = shadowOf(splash).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // The inserts run in the view model's scope, off the main thread.
        val dao = db.getDao()
        // This loop reuses the first deadline, so navigation and the inserts together must finish
        // within 20 s.
        while (runBlocking { dao.getRooms().size } < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        runBlocking {
            assertEquals(3, dao.getRooms().size)
            assertEquals(3, dao.getChatRooms().size)
        }
        assertEquals(3, Utils.groupData!!.group!!.size)
    }

    @Test
    fun failingLoadShowsConnectionToastAndStaysOnSplash() {
        val url = System.getProperty("stub.server.url")
        // Repoints the server property so that the load fails, as the expected toast shows. The
        // finally block puts the old value back, or clears the property if it was unset, so later
        // tests reach the normal server.
        System.setProperty("stub.server.url", "http://127.0.0.1:1")
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val deadline = System.currentTimeMillis() + 20000
            while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast())
            // There is no next started activity, and the splash is not finishing, so a failed load
            // leaves the user where they are.
            assertNull(shadowOf(splash).nextStartedActivity)
            assertFalse(splash.isFinishing)
        } finally {
            if (url == null) System.clearProperty("stub.server.url") else System.setProperty("stub.server.url", url)
        }
    }
}
