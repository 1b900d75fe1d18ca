/*
 * Checks the group list screen under Robolectric. Two groups are placed in Utils.groupData before
 * each test, and they are cleared along with the signed-in user afterwards, because both are
 * static and would leak into later tests. tapGroup opens the screen, idles so the RecyclerView
 * lays out its rows, clicks one row and returns the intent that started. The tests cover where a
 * tap leads when signed out or signed in, and how the online counts start and drift.
 */
package com.dranevex.randomvideocall.activities

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.widget.TextView
import app.settings.AppSettings
import com.dranevex.randomvideocall.R
import com.dranevex.randomvideocall.model.ObjGroup
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import utils.Utils

@RunWith(RobolectricTestRunner::class)
class GroupActivityTest {

    @Before
    fun setUp() {
        AppSettings.currentUser = null
        Utils.groupData = ObjGroup(listOf(
            ObjGroup.Group(1, "Travelers", "Trips", "Spain", "travelers"),
            ObjGroup.Group(2, "Gamers", "Games", "Japan", "gamers")
        ))
    }

    @After
    fun tearDown() {
        AppSettings.currentUser = null
        Utils.groupData = null
    }

    private fun tapGroup(position: Int): Intent {
        val activity = Robolectric.buildActivity(GroupActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // findViewHolderForAdapterPosition returns null until layout has run, hence the idle
        // before it.
        activity.binding.recGroup.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun tapOnGroupOpensGroupLoginWhenSignedOut() {
        val next = tapGroup(1)
        assertEquals(GroupLoginActivity::class.java.name, next.component!!.className)
        // The last Group field is passed on as room_name, so position 1 gives gamers.
        assertEquals("gamers", next.getStringExtra("room_name"))
    }

    @Test
    fun tapOnGroupOpensGroupChatWhenSignedIn() {
        val payload = """{"sub":"u1","email":"ann@example.com","name":"Ann"}""".toByteArray()
        // Android's Base64 with these flags gives unpadded URL-safe text on one line, which is the
        // form of a JWT segment.
        val token = "h." + Base64.encodeToString(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + ".s"
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null))
        // Read straight after the sign-in call, so the user must already be set when that call
        // returns.
        AppSettings.currentUser = FirebaseAuth.getInstance().currentUser
        val next = tapGroup(0)
        assertEquals(GroupChatActivity::class.java.name, next.component!!.className)
        assertEquals("travelers", next.getStringExtra("room_name"))
        assertEquals("Ann", next.getStringExtra("display_name"))
        assertEquals("ann@example.com", next.getStringExtra("user_name"))
    }

    @Test
    fun onlineCountsStartInTheSavedRangeAndMoveByTheSavedDiff() {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_sharepref", Context.MODE_PRIVATE)
            .edit().putInt("min", 100).putInt("max", 100).putInt("diff", 3).commit()
        val controller = Robolectric.buildActivity(GroupActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        fun online(position: Int) = activity.binding.recGroup.findViewHolderForAdapterPosition(position)!!
            .itemView.findViewById<TextView>(R.id.txtOnline).text.toString()
        assertEquals("100 online", online(0))
        val deadline = System.currentTimeMillis() + 20000
        // Waits until either row changes, since one of them may move first.
        while (online(0) == "100 online" && online(1) == "100 online" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val shown = listOf(online(0), online(1)).first { it != "100 online" }
        assertTrue(shown.removeSuffix(" online").toInt() in 97..102)
        // The timer stops with the screen.
        controller.pause().stop().destroy()
        // copyOf takes a snapshot, because comparing the live array with itself would always pass.
        val counts = activity.randomOnline.copyOf()
        Thread.sleep(2500)
        assertTrue(counts.contentEquals(activity.randomOnline))
    }
}
