/*
 * Acts as the ad listener for the chat room and chooses where to go once the ad is closed.
 */
package app.listeners

import android.content.Intent
import app.ads.AdEventListener
import app.settings.AppSettings
import com.dranevex.randomvideocall.activities.ChatRoomActivity
import com.dranevex.randomvideocall.activities.LoginActivity
import com.dranevex.randomvideocall.activities.SearchActivity

class ChatRoomRouter(private val activity: ChatRoomActivity): AdEventListener {
    override fun onAdClosed() {
        // A signed-in user goes straight to SearchActivity. Without a current user, the login
        // screen opens instead.
        if (AppSettings.currentUser != null) {
            activity.startActivity(Intent(activity, SearchActivity::class.java))
        } else activity.startActivity(Intent(activity, LoginActivity::class.java))
    }

    /**
     * Nothing is done on impression here, unlike the other routers.
     */
    override fun onAdImpression() {}
}
