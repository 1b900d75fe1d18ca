/*
 * Runs on a Timer thread and shifts one random group's online count within ±onlineDiff, then posts
 * a MainThreadTask to refresh it on the UI thread.
 */
package app.listeners

import com.dranevex.randomvideocall.activities.GroupActivity
import java.util.Random
import java.util.TimerTask

class GroupOnlineTask(private val activity: GroupActivity): TimerTask() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    public override fun run() {
        val rand = Random()
        val selectedIndex = rand.nextInt(activity.randomOnline.size)
        val current = activity.randomOnline[selectedIndex]
        val diff = activity.onlineDiff
        val low = activity.randomOnline[selectedIndex] - diff
        // Same window as the other online tasks: [current-diff, current+diff-1], which needs diff
        // > 0 and a non-empty randomOnline list.
        val new = Random().nextInt(current + diff - low) + low
        // Unlike the guarded tasks, the drawn value is stored even when it is zero or negative.
        activity.randomOnline[selectedIndex] = new
        activity.runOnUiThread(MainThreadTask(activity, selectedIndex))
    }
}
