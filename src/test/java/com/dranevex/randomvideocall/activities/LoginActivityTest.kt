/*
 * Tests the sign-in screen by answering its sign-in request as Google sign-in would.
 * signInAnswered clicks login, takes the intent of the request started for a result and returns
 * the given code and extras. It then runs pending main-looper work. A good token fills
 * AppSettings.currentUser and opens the search screen. A missing token or a cancelled request
 * leaves the user null, shows a toast and keeps the screen open for another try.
 */
package com.dranevex.randomvideocall.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.settings.AppSettings
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The sign-in screen is answered here, as the Google sign-in would answer it. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * JUnit makes a new test instance per method, so each test gets a freshly set up activity.
     */
    private val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun signInAnswered(resultCode: Int, answer: Intent) {
        login.binding.btnLogin.performClick()
        val request = shadowOf(login).nextStartedActivityForResult.intent
        shadowOf(login).receiveResult(request, resultCode, answer)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aGoodTokenSignsInAndOpensSearch() {
        // currentUser is static and shared across tests, so it is cleared before each sign-in.
        AppSettings.currentUser = null
        signInAnswered(Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, idToken("uid-a", "Ann")))
        // The uid and display name come from the token's claims.
        assertEquals("uid-a", AppSettings.currentUser!!.uid)
        assertEquals("Ann", AppSettings.currentUser!!.displayName)
        assertEquals(SearchActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun aMissingTokenOrACancelledSignInFails() {
        AppSettings.currentUser = null
        signInAnswered(Activity.RESULT_OK, Intent())
        assertEquals("Login failed.", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // A cancelled result fails even though its token is valid, so the result code is checked,
        // not only the token.
        signInAnswered(Activity.RESULT_CANCELED, Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, idToken("uid-a", "Ann")))
        assertEquals("Login failed.", ShadowToast.getTextOfLatestToast())
        assertNull(AppSettings.currentUser)
        // Only the two sign-in requests were started.
        assertTrue(generateSequence { shadowOf(login).nextStartedActivity }.all { it.action == GoogleSignInClient.ACTION_SIGN_IN })
        assertFalse(login.isFinishing)
        // The button is enabled again after both failures.
        assertTrue(login.binding.btnLogin.isEnabled)
    }
}
