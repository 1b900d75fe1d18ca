/*
 * Runs on a Timer thread and nudges one randomly chosen online count in the chat room activity up
 * or down. It then posts a MainThreadTask so that row is redrawn on the UI thread.
 */
package app.listeners

import com.dranevex.randomvideocall.activities.ChatRoomActivity
import java.util.Random
import java.util.TimerTask

class ChatRoomOnlineTask(private val activity: ChatRoomActivity): TimerTask() {

    override fun run() {
        val rand = Random()
        val selectedIndex = rand.nextInt(activity.randomOnlines.size)
        val current = activity.randomOnlines[selectedIndex]
        val diff = activity.onlineDiff
        val low = activity.randomOnlines[selectedIndex] - diff
        // The bound works out to 2*diff, so the result lies in [current-diff, current+diff-1];
        // with current 100 and diff 10 it is 90..109. diff must be positive, since nextInt throws
        // on a non-positive bound.
        val new = Random().nextInt(current + diff - low) + low
        // Values of zero or below are dropped, so a count never falls under 1.
        if (new > 0) {
            activity.randomOnlines[selectedIndex] = new
            activity.runOnUiThread(MainThreadTask(activity, selectedIndex))
        }
    }
}
