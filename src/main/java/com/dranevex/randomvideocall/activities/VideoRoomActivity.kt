/*
 * Loads the rooms from the view model into a RecyclerView, inserting ObjAd slots, and when
 * onlineDiff is positive runs VideoRoomOnlineTask every two seconds. The adapter gets a copy of
 * randomOnline while this class keeps the original. onlineDiff, online, myRoom and position are
 * public for the listeners. A room choice goes to VideoRoomSelectListener, and openSelectedRoom
 * passes a VideoRoomRouter to AdManager.showAd.
 */
package com.dranevex.randomvideocall.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MixedRoomAdapter
import app.ads.AdConfigStore
import app.ads.AdManager
import app.listeners.VideoRoomOnlineTask
import app.listeners.VideoRoomRouter
import app.listeners.VideoRoomSelectListener
import app.settings.AppSettings
import com.dranevex.randomvideocall.databinding.ActivityVideoRoomBinding
import com.dranevex.randomvideocall.model.ObjAd
import data.RandomRoom
import data.ViewModelHelper
import kotlinx.coroutines.launch
import java.util.Timer

class VideoRoomActivity : AppCompatActivity() {

    lateinit var binding: ActivityVideoRoomBinding
    lateinit var videoRoomAdapter: MixedRoomAdapter
    lateinit var randomOnline: IntArray
    /** The rooms, with an ad slot after every second room when room ads are on. */
    val data = mutableListOf<Any>()
    var onlineDiff = 0
    lateinit var myRoom: RandomRoom
    var online = 0
    var position = 0
    private var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recVideoRoom.layoutManager = LinearLayoutManager(this)

        // The coroutine is bound to this activity's lifecycle and is cancelled if the activity is
        // destroyed before getRooms returns.
        lifecycleScope.launch {
            val rooms = ViewModelHelper.getViewModel(this@VideoRoomActivity, application).getRooms()
            rooms.forEachIndexed { index, room ->
                data.add(room)
                // An ad follows each odd index: rooms 0 and 1, then an ad, rooms 2 and 3, then an
                // ad. Five rooms give seven entries. A null roomAd counts as off.
                if (AdConfigStore.roomAd == true && index % 2 == 1) data.add(ObjAd())
            }
            // Sized by data.size with ads included, so each entry has its own count at the same
            // position.
            randomOnline = AppSettings.getRandomOnlines(this@VideoRoomActivity, data.size)
            onlineDiff = AppSettings.getOnline(this@VideoRoomActivity)
            // copyOf gives the adapter its own array, so later writes to randomOnline do not reach
            // it directly.
            videoRoomAdapter = MixedRoomAdapter(this@VideoRoomActivity, randomOnline.copyOf(), data)
            videoRoomAdapter.listener = VideoRoomSelectListener(this@VideoRoomActivity)
            binding.recVideoRoom.adapter = videoRoomAdapter
            // VideoRoomOnlineTask needs a positive diff; without one the counts stay as they are.
            if (data.isNotEmpty() && onlineDiff > 0) {
                timer = Timer()
                // The first run is after 2000 ms, then every 2000 ms, on the Timer's own thread
                // rather than the UI thread.
                timer!!.schedule(VideoRoomOnlineTask(this@VideoRoomActivity), 2000L, 2000L)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further runs. A timer that was never started is null and skipped.
        timer?.cancel()
    }

    companion object {
        fun openSelectedRoom(activity: VideoRoomActivity) {
            // Builds the shared AdManager on first use.
            if (AdManager.instance == null) AdManager.instance = AdManager()
            AdManager.instance!!.showAd(activity, VideoRoomRouter(activity))
        }
    }
}
