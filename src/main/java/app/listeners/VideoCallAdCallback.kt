/*
 * Closing the ad finishes the video call screen. An impression pauses playback and then reports
 * the impression.
 */
package app.listeners

import app.ads.AdEventListener
import app.settings.AppSettings
import com.dranevex.randomvideocall.activities.VideoCallActivity

class VideoCallAdCallback(private val activity: VideoCallActivity): AdEventListener {
    override fun onAdClosed() { activity.finish() }
    override fun onAdImpression() {
        // Playback is paused before the impression is reported.
        activity.pausePlayer()
        AppSettings.handleAdImpression(activity)
    }
}
