/*
 * After the room ad closes, this opens ConnectActivity for the room chosen earlier. Each
 * impression is reported through AppSettings.
 */
package app.listeners

import android.content.Intent
import app.ads.AdEventListener
import app.settings.AppSettings
import com.dranevex.randomvideocall.activities.ConnectActivity
import com.dranevex.randomvideocall.activities.VideoRoomActivity

class VideoRoomRouter(private val activity: VideoRoomActivity): AdEventListener {
   override fun onAdClosed() {
        val intent = Intent(activity, ConnectActivity::class.java)

        // name, online and position come from fields that VideoRoomSelectListener sets before the
        // room is opened. direct is always false on this path.
        intent.putExtra("name", activity.myRoom.name); intent.putExtra("online", activity.online)
        intent.putExtra("position", activity.position); intent.putExtra("direct", false)

        activity.startActivity(intent)
    }

    override fun onAdImpression() { AppSettings.handleAdImpression(activity) }
}
