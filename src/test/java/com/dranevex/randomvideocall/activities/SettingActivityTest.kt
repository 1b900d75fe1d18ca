/*
 * Tests the settings screen through the intents its buttons start. By default the shadow activity
 * records any started intent. onlyInstalledAppsOpen makes intents that no activity matches fail,
 * and install registers activities with VIEW filters for one scheme, so each test decides which
 * apps exist. A new screen is built for each test instance.
 */
package com.dranevex.randomvideocall.activities

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.dranevex.randomvideocall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings screen. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    private val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    /** Lets startActivity fail, as on a device, for intents no installed activity handles. */
    private fun onlyInstalledAppsOpen() = shadowOf(settings.application).checkActivities(true)

    /** Installs an app that shows VIEW intents for the given scheme. */
    private fun install(name: String, scheme: String) {
        // Each name gives a separate package and activity, so installing two apps adds two
        // handlers.
        val component = ComponentName("example.$name", "example.$name.Main")
        val packageManager = shadowOf(settings.packageManager)
        packageManager.addActivityIfNotPresent(component)
        packageManager.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            // Implicit startActivity intents carry CATEGORY_DEFAULT, so a filter without it would
            // never match.
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
        })
    }

    @Test
    fun shareStartsAChooserWithTheAppName() {
        settings.binding.btnShare.performClick()
        val chooser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // This overload takes the expected class and reads back the wrapped send intent.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(settings.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT))
        // The text must include the store details link that carries this package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=" + settings.packageName))
    }

    @Test
    fun rateOpensTheStoreOrFallsBackToTheWebPage() {
        onlyInstalledAppsOpen()
        install("browser", "http")
        // Only an http handler exists, so the market intent cannot start and the button falls back
        // to the web store page.
        settings.binding.btnRate.performClick()
        assertEquals("http://play.google.com/store/apps/details?id=" + settings.packageName,
            shadowOf(settings).nextStartedActivity.dataString)
        install("store", "market")
        // Once a market handler is installed, the market link opens directly.
        settings.binding.btnRate.performClick()
        assertEquals("market://details?id=" + settings.packageName, shadowOf(settings).nextStartedActivity.dataString)
    }

    @Test
    fun webPagesOpenAndAMissingBrowserIsIgnored() {
        settings.binding.btnWebsite.performClick()
        assertEquals("https://apps-site.example/home", shadowOf(settings).nextStartedActivity.dataString)
        settings.binding.btnTerms.performClick()
        assertEquals("https://apps-terms.example/terms.txt", shadowOf(settings).nextStartedActivity.dataString)
        // With checking on and no browser installed, both clicks below start nothing, and the test
        // carries on without an exception.
        onlyInstalledAppsOpen()
        settings.binding.btnWebsite.performClick()
        settings.binding.btnTerms.performClick()
        assertNull(shadowOf(settings).nextStartedActivity)
    }

    @Test
    fun backClosesTheScreen() {
        // The back button finishes the screen.
        settings.binding.btnBack.performClick()
        assertTrue(settings.isFinishing)
    }
}
