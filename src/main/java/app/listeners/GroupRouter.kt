/*
 * After the group ad closes, this builds an intent for the selected group. Without a current user
 * it targets the group login screen. With one, it targets the group chat and carries the user's
 * display name and email.
 */
package app.listeners

import android.content.Intent
import app.ads.AdEventListener
import app.settings.AppSettings
import com.dranevex.randomvideocall.activities.GroupActivity
import com.dranevex.randomvideocall.activities.GroupChatActivity
import com.dranevex.randomvideocall.activities.GroupLoginActivity

class GroupRouter(private val activity: GroupActivity): AdEventListener {
    override fun onAdClosed() {
        // The login intent carries only the room name. The chat intent also gets display_name and
        // user_name.
        val intent = if(AppSettings.currentUser == null) Intent(activity, GroupLoginActivity::class.java)
        else {
            val chatIntent = Intent(activity, GroupChatActivity::class.java)
            chatIntent.putExtra("display_name", AppSettings.currentUser!!.getDisplayName())
            chatIntent.putExtra("user_name", AppSettings.currentUser!!.getEmail())
            chatIntent
        }
        // room_name is added to whichever intent was chosen. selectedGroup must already be set, or
        // the !! throws.
        intent.putExtra("room_name", activity.selectedGroup!!.room)
        activity.startActivity(intent)
    }

    override fun onAdImpression() { AppSettings.handleAdImpression(activity) }
}
