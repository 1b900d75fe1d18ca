/*
 * Checks that AppOpenManager shows an app-open ad when the process returns to the foreground, and
 * shows nothing while ads are disabled. The test moves the shared process LifecycleRegistry by
 * hand and counts shows through the ad_impressions preference. The ad flag and the observer are
 * restored in finally, because AdConfigStore and ProcessLifecycleOwner outlive the test.
 */
package com.dranevex.randomvideocall.admanager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdConfigStore
import com.dranevex.randomvideocall.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app-open ad on return to the foreground. */
@RunWith(RobolectricTestRunner::class)
class AppOpenManagerTest {

    @Test
    fun returnToTheForegroundShowsTheAppOpenAd() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val prefs = main.getSharedPreferences("app_sharepref", Context.MODE_PRIVATE)
        // The process lifecycle, moved as ProcessLifecycleOwner moves it when the app's last
        // activity stops and when one starts again.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val adEnabled = AdConfigStore.config.isAdEnabled
        val manager = AppOpenManager(main, main.application)
        try {
            AdConfigStore.config.isAdEnabled = true
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            // The baseline is read after the stop event, so only the following start can add to
            // it.
            val shown = prefs.getInt("ad_impressions", 0)
            process.handleLifecycleEvent(Lifecycle.Event.ON_START)
            assertEquals(shown + 1, prefs.getInt("ad_impressions", 0))

            AdConfigStore.config.isAdEnabled = false
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            process.handleLifecycleEvent(Lifecycle.Event.ON_START)
            // The count is still the old one plus one, since the second return happened with ads
            // disabled.
            assertEquals(shown + 1, prefs.getInt("ad_impressions", 0))
        } finally {
            process.removeObserver(manager)
            AdConfigStore.config.isAdEnabled = adEnabled
        }
    }
}
