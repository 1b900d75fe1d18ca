/*
 * Generates a random chat id, connects a new MQTT client and runs TaskRunnable once the connection
 * succeeds. The activity is the client's callback, so replies come in through messageArrived. The
 * client is shared through MqttManager.client. The matched flag decides who owns it at teardown:
 * after a match it stays connected for RandomChatActivity, and on any other exit onDestroy
 * disconnects it and clears the shared slot.
 */
package com.dranevex.randomvideocall.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.camera.TaskRunnable
import app.mqtt.MqttManager
import app.settings.AppSettings
import com.dranevex.randomvideocall.databinding.ActivitySearchBinding
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONObject
import java.util.UUID

/**
 * Looks for a stranger through the matchmaker: this user's data goes to "chat/s", and the
 * stranger's data comes back on "chat<chatId>/u".
 */
class SearchActivity : AppCompatActivity(), MqttCallback {

    lateinit var binding: ActivitySearchBinding
    /**
     * Set only in messageArrived. onDestroy reads it to decide whether the shared client is kept
     * or closed.
     */
    private var matched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A dashless UUID has 32 hex characters, and keeping the first 12 gives an id such as
        // 3f9a1c0b7e42. It must be set before messages arrive, because messageArrived matches
        // topics against it.
        AppSettings.chatId = UUID.randomUUID().toString().replace("-", "").substring(0, 12)
        // The callback is set before connect, so any message delivered on this connection reaches
        // messageArrived. generateClientId gives each search its own client id.
        val client = MqttAndroidClient(applicationContext, AppSettings.chatUrl, MqttClient.generateClientId())
        MqttManager.client = client
        client.setCallback(this)
        client.connect(null, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                TaskRunnable(this@SearchActivity).run()
            }

            // A failed connect is only logged, and the screen stays as it is with nothing retried.
            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                AppSettings.SessionManagerCompanion.log("MQTT connect failed: $exception")
            }
        })
    }

    fun getUserData(): JSONObject {
        // The !! throws when no user is signed in, so this must only be called for a signed-in
        // user.
        val user = AppSettings.currentUser!!
        return JSONObject()
            .put("uid", user.uid)
            .put("name", user.displayName)
            .put("chatId", AppSettings.chatId)
    }

    /**
     * The stranger's data: its chat id is where this user's messages go.
     */
    override fun messageArrived(topic: String, message: MqttMessage) {
        // Other topics and empty payloads are ignored. A payload without chatId makes getString
        // throw.
        if (topic != "chat${AppSettings.chatId}/u" || message.payload.isEmpty()) return
        MqttManager.roomId = JSONObject(String(message.payload)).getString("chatId")
        // Set before finish, so onDestroy leaves the connection open for the chat screen.
        matched = true
        MqttManager.client!!.unsubscribe(topic)
        startActivity(Intent(this, RandomChatActivity::class.java))
        finish()
    }

    /**
     * A dropped connection is not handled here.
     */
    override fun connectionLost(cause: Throwable?) {}

    /**
     * A search left before a match closes its connection; a matched one hands it to the chat.
     */
    override fun onDestroy() {
        super.onDestroy()
        val client = MqttManager.client
        // The client is read into a local so the shared slot can be cleared before the disconnect.
        if (matched || client == null) return
        MqttManager.client = null
        if (client.isConnected) client.disconnect()
    }

    override fun deliveryComplete(token: IMqttDeliveryToken?) {}
}
