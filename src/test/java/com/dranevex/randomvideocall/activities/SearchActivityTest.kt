/*
 * Tests matchmaking through the broker and matchmaker. The local user and a Stranger both search,
 * and the test waits until SearchActivity starts the random chat. It then checks that the MQTT
 * room id is the stranger's chat id and that the stranger received a match naming the local chat
 * id and uid. The finally block disconnects the client and lets the stranger leave even when an
 * assertion fails.
 */
package com.dranevex.randomvideocall.activities

import android.content.Intent
import app.mqtt.MqttManager
import app.settings.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The search needs the stub broker and matchmaker (stubs/start-servers.sh). */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Test
    fun twoSearchersAreMatchedAndTheAppOpensTheRandomChat() {
        startChatUser("uid-a", "A")
        val stranger = Stranger("uid-b")
        stranger.search()
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        try {
            var next: Intent? = null
            // The lambda stores the intent as it polls, and the loop ends when one is started.
            idleUntil { next = shadowOf(search).nextStartedActivity; next != null }
            assertEquals(RandomChatActivity::class.java.name, next!!.component!!.className)
            assertEquals(stranger.chatId, MqttManager.roomId)
            // The stranger's match must arrive within 5 seconds; the !! fails if poll times out
            // with null.
            val seen = stranger.matches.poll(5, TimeUnit.SECONDS)!!
            assertEquals(AppSettings.chatId, seen.getString("chatId"))
            assertEquals("uid-a", seen.getString("uid"))
        } finally {
            MqttManager.client?.disconnect()
            stranger.leave()
        }
    }
}
