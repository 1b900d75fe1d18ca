/*
 * Reacts to ad events on the match-not-found screen: closing the ad opens ConnectActivity with
 * fixed room extras and ends this screen, and each impression is passed to AppSettings with the
 * application context.
 */
package app.listeners

import android.content.Intent

import com.dranevex.randomvideocall.activities.ConnectActivity
import com.dranevex.randomvideocall.activities.MatchNotFoundActivity

import app.ads.AdEventListener
import app.settings.AppSettings

import java.util.Random

class MatchNotFoundListener(val activity : MatchNotFoundActivity) : AdEventListener {

    override fun onAdClosed() {
        // Displayed online count, random between 500 and 1000
        val online = Random().nextInt(501) + 500

        val intent = Intent(activity, ConnectActivity::class.java)
            intent.putExtra("name", "Room")
            intent.putExtra("online", online)
            intent.putExtra("position", 100)
            intent.putExtra("direct", false)
        activity.startActivity(intent)
        // Finishing after the start removes the not-found screen, so going back from
        // ConnectActivity does not return to it.
        activity.finish()
    }

    override fun onAdImpression() {
        AppSettings.handleAdImpression(activity.applicationContext)
    }
}
