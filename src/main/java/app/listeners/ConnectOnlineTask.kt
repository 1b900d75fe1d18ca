/*
 * Runs on a Timer thread and moves the connect screen's online count by a random step bounded by
 * AppSettings.getOnline. It then posts ConnectRunnable mode 5 to show the new value.
 */
package app.listeners

import app.settings.AppSettings
import com.dranevex.randomvideocall.activities.ConnectActivity
import java.util.Random
import java.util.TimerTask

class ConnectOnlineTask(private val activity: ConnectActivity): TimerTask() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    public override fun run() {
        val current = activity.onlineCount
        val high = current + AppSettings.getOnline(activity.applicationContext)
        val low = activity.onlineCount - AppSettings.getOnline(activity.applicationContext)
        // high-low equals twice the online step, so the draw lies in [current-step,
        // current+step-1]. With current 50 and step 5 it is 45..54. The step must be positive, or
        // nextInt throws.
        val new = Random().nextInt(high - low) + low
        // A result of zero or below is discarded and the old count is kept.
        if (new > 0) {
            activity.onlineCount = new
            activity.runOnUiThread(ConnectRunnable(activity, 5))
        }
    }
}
