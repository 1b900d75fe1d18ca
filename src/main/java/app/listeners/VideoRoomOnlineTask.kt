/*
 * Runs on a Timer thread and picks a random index. Only when data holds a RandomRoom at that index
 * does it move the online count within ±onlineDiff and post a MainThreadTask to redraw the row.
 */
package app.listeners

import data.RandomRoom
import com.dranevex.randomvideocall.activities.VideoRoomActivity
import java.util.Random
import java.util.TimerTask

class VideoRoomOnlineTask(private val activity: VideoRoomActivity): TimerTask() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun run() {
        val rand = Random()
        // The index is drawn from randomOnline but also used on data, so the two lists must be
        // indexed alike.
        val selectedIndex = rand.nextInt(activity.randomOnline.size)
        // Other item types at that index are skipped, and the tick changes nothing.
        if(activity.data[selectedIndex] is RandomRoom) {
            val current = activity.randomOnline[selectedIndex]
            val diff = activity.onlineDiff
            val low = activity.randomOnline[selectedIndex] - diff
            // The result lies in [current-diff, current+diff-1]; current 30 with diff 3 gives
            // 27..32. diff must be positive.
            val new = Random().nextInt(current + diff - low) + low
            if(new > 0) {
                activity.randomOnline[selectedIndex] = new
                activity.runOnUiThread(MainThreadTask(activity, selectedIndex))
            }
        }
    }
}
