package com.dranevex.randomvideocall.activities

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.settings.AppSettings
import com.dranevex.randomvideocall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class GroupChatActivityTest {

    private val room = "room-" + UUID.randomUUID()

    @Before
    fun setUp() {
        AppSettings.groupChatUri = "http://127.0.0.1:8092"
    }

    private fun open(name: String): ActivityController<GroupChatActivity> {
        val intent = Intent().putExtra("room_name", room).putExtra("display_name", name)
            .putExtra("user_name", name.lowercase() + "@example.com")
        val controller = Robolectric.buildActivity(GroupChatActivity::class.java, intent).setup()
        waitFor { controller.get().socket!!.connected() }
        return controller
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(condition())
    }

    /** The rows on screen, as "type:texts" (0 sent, 1 received, 2 joined, 3 left). */
    private fun rows(activity: GroupChatActivity): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.binding.recChat
        return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            val texts = listOf(R.id.txtDisplayName, R.id.txtMsg, R.id.txtUserAction)
                .mapNotNull { row.findViewById<TextView>(it)?.text?.toString() }
            "${list.getChildViewHolder(row).itemViewType}:" + texts.joinToString(":")
        }
    }

    private fun send(activity: GroupChatActivity, text: String) {
        activity.binding.messageInput.setText(text)
        activity.binding.btnSend.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun twoUsersJoinChatAndLeave() {
        val ann = open("Ann")
        val bob = open("Bob")
        // Ann sees Bob's join but no row for her own, and Bob, who joined second, gets no join row
        // at all.
        waitFor { rows(ann.get()) == listOf("2:Bob has joined the room.") }

        send(ann.get(), "hello")
        assertEquals("", ann.get().binding.messageInput.text.toString())
        // The sender's own row appears without waiting for the server; only the receiver needs
        // waitFor.
        assertEquals(listOf("2:Bob has joined the room.", "0:hello"), rows(ann.get()))
        waitFor { rows(bob.get()) == listOf("1:Ann:hello") }

        // Empty input sends nothing: Ann gets only the message after it.
        send(bob.get(), "")
        send(bob.get(), "hi")
        // Bob's list holds no row for the empty send.
        assertEquals(listOf("1:Ann:hello", "0:hi"), rows(bob.get()))
        waitFor { rows(ann.get()).size == 3 }
        assertEquals(listOf("2:Bob has joined the room.", "0:hello", "1:Bob:hi"), rows(ann.get()))

        bob.pause().stop().destroy()
        // Destroying Bob's screen is what makes Ann see the left row.
        waitFor { rows(ann.get()).last() == "3:Bob has left the room." }
        ann.pause().stop().destroy()
    }

    @Suppress("DEPRECATION")
    @Test
    fun backAsksFirstAndConfirmingClosesAfterTheAd() {
        val controller = open("Ann")
        val activity = controller.get()
        activity.onBackPressed()
        val dialog = activity.exitDialog!!
        // The dialog is kept in the activity's exitDialog field, which lets the test reach its
        // buttons.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertEquals("Confirm", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // A second back while it shows stacks no dialog; cancel keeps the chat open.
        activity.onBackPressed()
        assertSame(dialog, ShadowDialog.getLatestDialog())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        // Confirming finishes the activity, and the controller then runs the rest of its
        // lifecycle.
        activity.exitDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }
}
