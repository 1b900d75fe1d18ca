/*
 * Sets up the message list and its buttons. If the shared client exists, the activity becomes its
 * callback and subscribes at QoS 1 to this user's topic; without a client, no messages arrive.
 * Incoming payloads become RECEIVED rows stamped with the local time. Back, the report menu's
 * block action and destruction all leave through disconnect.
 */
package com.dranevex.randomvideocall.activities

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ChatAdapter
import app.camera.TaskRunnable
import app.listeners.ChatClickListener
import app.listeners.DismissDialogListener
import app.listeners.ScrollToBottomListener
import app.mqtt.MqttManager
import app.settings.AppSettings
import com.dranevex.randomvideocall.databinding.RandomChatBinding
import com.dranevex.randomvideocall.model.Chat
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * One-to-one chat with the stranger: this user's messages arrive on "chat<chatId>/m" and go out
 * to "chat<roomId>/m".
 */
class RandomChatActivity : AppCompatActivity(), MqttCallback {

    lateinit var binding: RandomChatBinding
    lateinit var chatAdapter: ChatAdapter
    @JvmField var isFirstMessage = true
    /**
     * Report sheet, stored here by ReportMenuListener when it opens one.
     */
    @JvmField var dialog: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RandomChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        chatAdapter = ChatAdapter()
        val layoutManager = LinearLayoutManager(this)
        // Stacking from the end keeps the newest messages at the bottom when the list is shorter
        // than the screen.
        layoutManager.stackFromEnd = true
        binding.chatRecyclerView.layoutManager = layoutManager
        binding.chatRecyclerView.adapter = chatAdapter
        binding.chatRecyclerView.addOnLayoutChangeListener(ScrollToBottomListener(this, binding.chatRecyclerView))
        binding.btnSend.setOnClickListener(ChatClickListener(this, 0))
        binding.btnReport.setOnClickListener(ChatClickListener(this, 1))

        val client = MqttManager.client ?: return
        client.setCallback(this)
        // At QoS 1 the broker delivers at least once, so a message can arrive twice. runOnUiThread
        // puts the success work on the main thread.
        client.subscribe("chat${AppSettings.chatId}/m", 1, null, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                runOnUiThread(TaskRunnable(this@RandomChatActivity))
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {}
        })
    }

    override fun messageArrived(topic: String, message: MqttMessage) {
        // Empty payloads are dropped without adding a row.
        if (message.payload.isEmpty()) return
        // toString() gives the payload as text; the timestamp is the receive time, not one carried
        // in the message.
        chatAdapter.addMessage(Chat(message.toString(), AppSettings.SessionManagerCompanion.getCurrentTimeStamp(), Chat.RECEIVED))
        binding.chatRecyclerView.scrollToPosition(chatAdapter.itemCount - 1)
    }

    override fun connectionLost(cause: Throwable?) {
        // Only the status text changes; nothing here reconnects.
        binding.statusText.text = "offline"
    }

    override fun deliveryComplete(token: IMqttDeliveryToken?) {}

    /**
     * Leaves the chat: stops listening and closes the broker connection.
     */
    fun disconnect() {
        // Clearing the shared reference first means later calls return at the null check, such as
        // the one from onDestroy after OK.
        val client = MqttManager.client ?: return
        MqttManager.client = null
        // Unsubscribe and disconnect go out only on a live connection; a lost one is only dropped.
        if (client.isConnected) {
            client.unsubscribe("chat${AppSettings.chatId}/m")
            client.disconnect()
        }
    }

    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Confirm")
        builder.setMessage("The chat with this stranger will end. End this chat now?")
        // OK ends the chat and closes the screen. CANCEL only dismisses, and super.onBackPressed
        // is never called, so back alone never leaves the chat.
        builder.setPositiveButton("OK") { _, _ ->
            disconnect()
            finish()
        }
        builder.setNegativeButton("CANCEL", DismissDialogListener.instance)
        builder.create().show()
    }

    override fun onDestroy() {
        super.onDestroy()
        disconnect()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
