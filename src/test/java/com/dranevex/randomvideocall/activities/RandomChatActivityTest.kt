/*
 * Tests the random text chat through the MQTT broker and matchmaker. Before each test, the local
 * user uid-a is started and the Stranger uid-b searches. The search screen is then polled until it
 * starts the next screen, whose intent opens the chat, and the test waits until the status reads
 * "online". controller and chat always refer to the most recently opened chat, and leave destroys
 * it and makes the stranger leave. shownMessages lays out the RecyclerView so its holders exist
 * and pairs each view type with its text.
 */
package com.dranevex.randomvideocall.activities

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.mqtt.MqttManager
import app.settings.AppSettings
import com.dranevex.randomvideocall.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Two matched users chat through the stub broker (stubs/start-servers.sh). */
@RunWith(RobolectricTestRunner::class)
class RandomChatActivityTest {
    /**
     * Both matchAndOpenTheChat and every test message use the one stranger for the whole test.
     */
    private val stranger = Stranger("uid-b")
    /**
     * Kept so leave and the report test can destroy the chat; open replaces it.
     */
    private lateinit var controller: ActivityController<RandomChatActivity>
    private lateinit var chat: RandomChatActivity

    @Before
    fun matchAndOpenTheChat() {
        startChatUser("uid-a", "A")
        stranger.search()
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        var next: Intent? = null
        // The lambda assigns next as a side effect, and the loop stops once a started intent
        // appears.
        idleUntil { next = shadowOf(search).nextStartedActivity; next != null }
        open(next)
        idleUntil { chat.binding.statusText.text.toString() == "online" }
    }

    private fun open(intent: Intent?) {
        controller = Robolectric.buildActivity(RandomChatActivity::class.java, intent).setup()
        chat = controller.get()
    }

    @After
    fun leave() {
        // Setup can fail before open runs; the guard skips destroy then, and the stranger still
        // leaves.
        if (::controller.isInitialized) controller.destroy()
        stranger.leave()
    }

    private fun shownMessages(): List<Pair<Int, String>> {
        val list = chat.binding.chatRecyclerView
        // Without a measure and layout pass the RecyclerView creates no holders, and
        // findViewHolderForAdapterPosition returns null. 480 by 800 is the size given for that
        // pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return (0 until chat.chatAdapter.itemCount).map { i ->
            val holder = list.findViewHolderForAdapterPosition(i)!!
            // In the test below, type 0 is a message sent from here and type 1 is one received
            // from the stranger.
            holder.itemViewType to holder.itemView.findViewById<TextView>(R.id.txtMsg).text.toString()
        }
    }

    @Test
    fun aSentMessageShowsAsSentHereAndReachesTheStrangerWhoseReplyShowsAsReceived() {
        chat.binding.messageInput.setText("  hello  ")
        chat.binding.btnSend.performClick()
        // The input is trimmed before sending, so "  hello  " arrives as "hello". poll waits up to
        // 10 seconds and returns null on timeout.
        assertEquals("hello", stranger.messages.poll(10, TimeUnit.SECONDS))
        assertEquals("", chat.binding.messageInput.text.toString())

        // The stranger addresses the reply to this user's chat id from AppSettings.
        stranger.send(AppSettings.chatId, "hi there")
        // The reply shows up asynchronously, so the test waits until the adapter holds both
        // messages.
        idleUntil { chat.chatAdapter.itemCount == 2 }
        assertEquals(listOf(0 to "hello", 1 to "hi there"), shownMessages())
    }

    @Test
    fun blankInputSendsNothing() {
        chat.binding.messageInput.setText("   ")
        chat.binding.btnSend.performClick()
        assertEquals(0, chat.chatAdapter.itemCount)
        // A one-second poll that returns null shows nothing reached the stranger.
        assertNull(stranger.messages.poll(1, TimeUnit.SECONDS))
    }

    /** Picks [index] in the report menu that the more button opens. */
    private fun pickMenuItem(index: Int) {
        chat.binding.btnReport.performClick()
        ShadowLooper.idleMainLooper()
        // The menu opens as a popup window whose content is a ListView. Index 0 reports and index
        // 1 blocks.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        // Only the index matters here; no item view is passed and the id is 0.
        list.performItemClick(null, index, 0)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun reportAsksThenLeavesWithTheToastAndBlockLeavesToo() {
        pickMenuItem(0)
        chat.dialog!!.findViewById<View>(R.id.btnCancel)!!.performClick()
        assertFalse(chat.dialog!!.isShowing)
        assertFalse(chat.isFinishing)
        pickMenuItem(0)
        chat.dialog!!.findViewById<View>(R.id.btnReport)!!.performClick()
        assertEquals("User reported successfully!", ShadowToast.getTextOfLatestToast())
        assertTrue(chat.isFinishing)
        // Leaving after a report also clears the MQTT client.
        assertNull(MqttManager.client)

        // The finished chat is destroyed, and a new one is opened without an intent to try
        // blocking.
        controller.destroy()
        open(null)
        pickMenuItem(1)
        assertEquals("User blocked successfully!", ShadowToast.getTextOfLatestToast())
        assertTrue(chat.isFinishing)
    }

    /**
     * onBackPressed is deprecated, which the suppression silences.
     */
    @Suppress("DEPRECATION")
    @Test
    fun backAsksFirstThenCancelStaysAndOkLeaves() {
        chat.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Confirm", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        assertFalse(chat.isFinishing)
        // Cancel keeps the client, so the chat stays connected.
        assertNotNull(MqttManager.client)

        chat.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(chat.isFinishing)
        // OK leaves and clears the client.
        assertNull(MqttManager.client)
    }
}
