/*
 * Lists chat rooms from the view model with simulated online counts that a timer moves every two
 * seconds. Rooms load in a lifecycle coroutine, and the counts, adapter and timer are built only
 * after they arrive. Taps go to ChatRoomAdCallback.
 */
package com.dranevex.randomvideocall.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.RoomAdapter
import app.listeners.ChatRoomAdCallback
import app.listeners.ChatRoomOnlineTask
import app.settings.AppSettings
import com.dranevex.randomvideocall.databinding.ActivityChatRoomBinding
import data.ViewModelHelper
import kotlinx.coroutines.launch
import java.util.Timer

class ChatRoomActivity : AppCompatActivity() {

    lateinit var binding: ActivityChatRoomBinding
    lateinit var chatRoomAdapter: RoomAdapter
    lateinit var randomOnlines: IntArray
    /**
     * Step size for the count updates, from AppSettings.getOnline; stays 0 until the rooms load.
     */
    var onlineDiff = 0
    /**
     * Made only when there are rooms and a positive diff; onDestroy's null-safe cancel covers the
     * case where it was never made.
     */
    private var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recChatRoom.layoutManager = LinearLayoutManager(this)

        lifecycleScope.launch {
            val rooms = ViewModelHelper.getViewModel(this@ChatRoomActivity, application).getChatRooms()
            randomOnlines = AppSettings.getRandomOnlines(this@ChatRoomActivity, rooms.size)
            onlineDiff = AppSettings.getOnline(this@ChatRoomActivity)
            // The adapter gets a copy, so randomOnlines and the adapter's counts are separate
            // arrays.
            chatRoomAdapter = RoomAdapter(randomOnlines.copyOf(), rooms)
            chatRoomAdapter.listener = ChatRoomAdCallback(this@ChatRoomActivity)
            binding.recChatRoom.adapter = chatRoomAdapter
            // ChatRoomOnlineTask needs a positive diff; without one the counts stay as they are.
            if (rooms.isNotEmpty() && onlineDiff > 0) {
                timer = Timer()
                timer!!.schedule(ChatRoomOnlineTask(this@ChatRoomActivity), 2000L, 2000L)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }
}
