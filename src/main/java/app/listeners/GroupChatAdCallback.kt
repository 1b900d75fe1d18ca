/*
 * Closing the ad finishes the group chat activity. Each impression is reported through
 * AppSettings.handleAdImpression.
 */
package app.listeners

import app.ads.AdEventListener
import app.settings.AppSettings
import com.dranevex.randomvideocall.activities.GroupChatActivity

class GroupChatAdCallback(private val activity: GroupChatActivity): AdEventListener {
    override fun onAdClosed() { activity.finish() }

    override fun onAdImpression() { AppSettings.handleAdImpression(activity) }
}
