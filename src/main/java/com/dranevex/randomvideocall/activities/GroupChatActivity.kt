/*
 * Runs a group chat room over a Socket.IO connection. onCreate reads the room, display name and
 * user name from the launching intent, sets up a message list anchored to the bottom, and
 * registers handlers for four socket events before connecting. The same three values are used
 * again in onDestroy to send an "unsubscribe" message, and then the socket disconnects. A back
 * press opens a confirmation dialog instead of closing the screen at once.
 */
package com.dranevex.randomvideocall.activities

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GroupChatAdapter
import app.listeners.ClickHandler
import app.listeners.ConfirmClickListener
import app.listeners.DismissGroupChatDialogListener
import app.listeners.LayoutChangeListener
import app.listeners.SocketEventHandler
import com.dranevex.randomvideocall.databinding.ActivityGroupChatBinding
import com.dranevex.randomvideocall.model.UserData
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import app.settings.AppSettings
import app.ads.AdManager
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URISyntaxException

class GroupChatActivity : AppCompatActivity() {

    lateinit var binding: ActivityGroupChatBinding

    @JvmField var socket: Socket? = null
    lateinit var groupChatAdapter: GroupChatAdapter;
    /**
     * Kept so onBackPressed can tell whether a confirmation dialog is already on screen.
     */
    var exitDialog: AlertDialog? = null
    /**
     * Filled from intent extras in onCreate and read again in onDestroy to build the unsubscribe
     * payload.
     */
    @JvmField var roomName: String = "";
    @JvmField var displayName: String = "";
    @JvmField var userName: String = "";


    /**
     * This method does not call the superclass, so back never closes the screen directly. Closing
     * is left to the dialog's OK listener.
     */
    override fun onBackPressed() {
        // Returning while a dialog is showing stops repeated back presses from stacking several
        // dialogs.
        if (exitDialog != null) {
            if (exitDialog!!.isShowing) {
                return
            }
        }
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Confirm")
        builder.setMessage("you will lose all chat data after ending this chat session. Close this chat now?")
        builder.setPositiveButton("OK", ConfirmClickListener(this))
        builder.setNegativeButton(
            "CANCEL",
            DismissGroupChatDialogListener.INSTANCE
        )
        exitDialog = builder.create()
        exitDialog!!.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = ActivityGroupChatBinding.inflate(layoutInflater);
        setContentView(binding.root)
        /**
         * Ad manager class
         * */
        if (AdManager.instance == null) {
            // The first caller creates the shared instance, and later calls reuse it, so the !!
            // below cannot fail.
            AdManager.instance = AdManager()
        }
        val adManager = AdManager.instance!!
        adManager.initialize(application, this)

        val bundle = Bundle()
        bundle.putString("type", "group")

        val firebaseAnal = FirebaseAnalytics.getInstance(this)
        firebaseAnal.logEvent("group_chat", bundle)

        // All three extras must be present, because !! throws a NullPointerException if the
        // launching intent leaves any of them out.
        roomName = intent.getStringExtra("room_name")!!
        displayName = intent.getStringExtra("display_name")!!
        userName = intent.getStringExtra("user_name")!!
        binding.txtUserName.text = displayName
        groupChatAdapter = GroupChatAdapter()
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // stackFromEnd anchors the list to the bottom, so a short chat sits next to the input and
        // new messages appear at the bottom edge.
        linearLayoutManager.stackFromEnd = true

        binding.btnSend.setOnClickListener(ClickHandler(this))
        binding.recChat.layoutManager = linearLayoutManager
        binding.recChat.adapter = groupChatAdapter

        binding.recChat.addOnLayoutChangeListener(LayoutChangeListener(this, binding.recChat))


        try {
            // On a malformed URI the exception is only printed and socket stays null, so the ?.
            // calls below do nothing.
            socket = IO.socket(AppSettings.groupChatUri)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }


        // Each handler gets this activity and its own code from 0 to 3, one per event: connect,
        // newUserToChatRoom, updateChat and userLeftChatRoom.
        socket?.on(Socket.EVENT_CONNECT, SocketEventHandler(this, 0))
        socket?.on("newUserToChatRoom", SocketEventHandler(this, 1))
        socket?.on("updateChat", SocketEventHandler(this, 2))
        socket?.on("userLeftChatRoom", SocketEventHandler(this, 3))
        // Connects only once every handler is on, so the connect event always finds its listener.
        socket?.connect()


    }


    override fun onDestroy() {
        super.onDestroy()

        // The payload names the same user and room read in onCreate, and Gson turns it into a JSON
        // string.
        val userData = UserData(
            userName = userName,
            displayName = displayName,
            roomName = roomName,

            )
        val gson = Gson()
        val data = gson.toJson(userData)
        // Emitting before disconnect lets the unsubscribe message go out while the connection is
        // still open.
        socket!!.emit("unsubscribe", data)
        socket!!.disconnect()
    }

    companion object {


        const val DEFAULT_FLAG = 0;

    }
}
