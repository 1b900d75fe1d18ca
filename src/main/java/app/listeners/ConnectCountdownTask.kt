/*
 * Each Timer tick posts a ConnectRunnable in mode 4 to the UI thread, then decrements the
 * activity's countdown from the timer thread.
 */
package app.listeners

import com.dranevex.randomvideocall.activities.ConnectActivity
import java.util.TimerTask

class ConnectCountdownTask(private val activity: ConnectActivity): TimerTask() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    public override fun run() {
        activity.runOnUiThread(ConnectRunnable(activity, 4))
        activity.countdown--
    }
}
