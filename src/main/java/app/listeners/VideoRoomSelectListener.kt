/*
 * Records the tapped room, its online count and its list position on the activity, then opens it
 * through VideoRoomActivity.openSelectedRoom.
 */
package app.listeners

import app.adapter.MixedRoomAdapter
import data.RandomRoom
import com.dranevex.randomvideocall.activities.VideoRoomActivity

class VideoRoomSelectListener(private val activity: VideoRoomActivity): MixedRoomAdapter.OnRoomClickListener {
    override fun onRoomSelected(randomRoom: RandomRoom, online: Int, position: Int) {
        activity.myRoom = randomRoom; activity.online = online
        // The fields are stored before openSelectedRoom, because VideoRoomRouter reads them when
        // it builds the connect intent.
        activity.position = position; VideoRoomActivity.openSelectedRoom(activity)
    }
}
