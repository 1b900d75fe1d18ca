/*
 * Shared helpers for the chat tests. They build a Google ID token and sign in with it, pump the
 * main looper until a condition holds, and wire the MQTT service into the app with a local broker
 * address. Stranger is a second chat user driven from the test thread. startChatUser must run
 * before the chat screen starts, so that its bind call finds the registered service.
 */
package com.dranevex.randomvideocall.activities

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.settings.AppSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import org.eclipse.paho.android.service.MqttService
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue

/** A Google ID token (a JWT) whose payload names the user. */
fun idToken(uid: String, name: String): String {
    val payload = JSONObject().put("sub", uid).put("email", "$uid@example.com").put("name", name).toString()
    return "header." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".sig"
}

/** Signs in through the Firebase Auth stand-in, as the login screen does. */
fun signIn(uid: String, name: String): FirebaseUser =
    FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken(uid, name), null)).result.user

/** Runs the main looper (and its clock) until [done], for at most 20 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        // idleFor moves the looper clock 10 ms per pass, while the real sleep lets other threads
        // deliver their work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(20)
    }
}

/**
 * The host's part of paho's MqttAndroidClient: binding MqttService hands the client the running
 * service, and the app's user is signed in against the stub broker.
 */
fun startChatUser(uid: String, name: String) {
    val app = RuntimeEnvironment.getApplication()
    val service = Robolectric.buildService(MqttService::class.java).create().get()
    // bindService calls for this component then receive the binder of the service built just
    // above.
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MqttService::class.java), service.onBind(Intent()))
    AppSettings.chatUrl = "tcp://127.0.0.1:18830"
    AppSettings.currentUser = signIn(uid, name)
}

/**
 * The second user, in this one-user-per-process app, as a plain paho client speaking the same
 * protocol: it searches on "chat/s", hears the match on "chat<chatId>/u" and its messages on
 * "chat<chatId>/m". It searches first: the matchmaker drops an older waiting search of the same
 * uid, so a search left over from an interrupted run is not paired with the app.
 */
class Stranger(uid: String) {
    /**
     * The nanoTime suffix keeps each Stranger's topics apart from those of earlier instances and
     * runs.
     */
    val chatId = "s" + System.nanoTime()
    val matches = LinkedBlockingQueue<JSONObject>()
    val messages = LinkedBlockingQueue<String>()
    val client = MqttClient("tcp://127.0.0.1:18830", MqttClient.generateClientId(), MemoryPersistence())
    private val user = JSONObject().put("uid", uid).put("name", "Stranger").put("chatId", chatId)

    fun search() {
        client.connect()
        client.subscribe("chat$chatId/m", 1) { _, m -> messages.add(String(m.payload)) }
        // Both subscriptions are made before the search is published, so a match or message sent
        // straight away is not lost.
        client.subscribe("chat$chatId/u", 1) { _, m -> matches.add(JSONObject(String(m.payload))) }
        // Retained, so the search is still delivered to a matchmaker that subscribes after it was
        // published.
        client.publish("chat/s", MqttMessage(user.toString().toByteArray()).apply { qos = 1; isRetained = true })
    }

    fun send(toChatId: String, text: String) = client.publish("chat$toChatId/m", text.toByteArray(), 1, false)

    fun leave() = client.disconnect()
}
