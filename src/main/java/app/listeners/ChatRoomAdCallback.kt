/*
 * Handles a room click by showing an ad through the shared AdManager, which is created on first
 * use, then leaves navigation to a ChatRoomRouter.
 */
package app.listeners

import app.ads.AdManager
import app.adapter.RoomAdapter
import com.dranevex.randomvideocall.activities.ChatRoomActivity

class ChatRoomAdCallback(private val activity: ChatRoomActivity): RoomAdapter.OnRoomClickListener {
    override fun onRoomClick() {
        if (AdManager.instance == null) AdManager.instance = AdManager()
        AdManager.instance!!.showAd(activity, ChatRoomRouter(activity))
    }
}
