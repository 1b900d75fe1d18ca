/*
 * Tests the group login screen by answering its Google sign-in request by hand. signIn builds the
 * activity with a "gamers" room name and clicks login. It checks that the request it started is a
 * sign-in action, removes that request from the started list, returns the given result and runs
 * pending main-looper work. The token test then checks the extras passed to the group chat screen
 * and the user left in AppSettings.currentUser, which tearDown clears because that static value
 * outlives each test.
 */
package com.dranevex.randomvideocall.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.util.Base64
import app.settings.AppSettings
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GroupLoginActivityTest {

    @After
    fun tearDown() {
        AppSettings.currentUser = null
    }

    /** Taps the login button and answers the sign-in request it launched. */
    private fun signIn(resultCode: Int, answer: Intent): GroupLoginActivity {
        val intent = Intent().putExtra("room_name", "gamers")
        val activity = Robolectric.buildActivity(GroupLoginActivity::class.java, intent).setup().get()
        activity.binding.btnLogin.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, request.intent.action)
        // Without this removal, a later nextStartedActivity would return the sign-in request
        // instead of the screen opened after login.
        shadowOf(activity).nextStartedActivity // the same request, also listed among started ones
        shadowOf(activity).receiveResult(request.intent, resultCode, answer)
        // Runs work the activity posted while handling the result, so the assertions see its
        // outcome.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun goodTokenOpensGroupChatWithRoomNameAndEmail() {
        val payload = """{"sub":"u1","email":"ann@example.com","name":"Ann"}""".toByteArray()
        // Only the middle segment carries the claims checked below. It is URL-safe base64 with no
        // padding or line breaks, and the outer "h" and "s" parts are plain text.
        val token = "h." + Base64.encodeToString(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + ".s"
        val activity = signIn(Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, token))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GroupChatActivity::class.java.name, next.component!!.className)
        assertEquals("gamers", next.getStringExtra("room_name"))
        assertEquals("Ann", next.getStringExtra("display_name"))
        assertEquals("ann@example.com", next.getStringExtra("user_name"))
        assertEquals("ann@example.com", AppSettings.currentUser!!.email)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun missingTokenOrCancelShowsLoginFailed() {
        // An OK result with no token and a cancelled result must end the same way, so one loop
        // checks both.
        for (resultCode in listOf(Activity.RESULT_OK, Activity.RESULT_CANCELED)) {
            // Clears the toast of the previous round, so the assertion cannot pass on a stale
            // "Login failed.".
            ShadowToast.reset()
            val activity = signIn(resultCode, Intent())
            assertEquals("Login failed.", ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(activity).nextStartedActivity)
            // After a failure the button is enabled again, so the user can start another attempt.
            assertTrue(activity.binding.btnLogin.isEnabled)
        }
    }
}
