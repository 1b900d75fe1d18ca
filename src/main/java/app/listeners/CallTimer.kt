/*
 * Counts down while a live call waits for a match, ticking once a second. Each tick keeps the
 * activity marked as waiting; when time runs out the timer clears that flag, marks the activity
 * ready, closes the connecting dialog, releases the call, opens a follow-up screen and finishes
 * the activity.
 */
package app.listeners

import android.content.Intent
import android.os.CountDownTimer

import com.dranevex.randomvideocall.activities.LiveVideoCallActivity
import com.dranevex.randomvideocall.activities.MatchNotFoundActivity
import com.dranevex.randomvideocall.activities.VideoCallActivity

import app.settings.AppSettings

class CallTimer(val activity: LiveVideoCallActivity, startTime: Long) : CountDownTimer(startTime, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.isWaitingForConnection = true
    }

    override fun onFinish() {
        activity.isWaitingForConnection = false
        activity.isReady = true
        LiveVideoCallActivity.dismissConnectingDialog(activity)
        activity.releaseCall()

        // The !! throws if the setting is null; when true a VideoCallActivity opens instead of the
        // not-found screen.
        if (AppSettings.fakeOnMatchFail!!) {
            activity.startActivity(Intent(activity, VideoCallActivity::class.java))
        } else {
            activity.startActivity(Intent(activity, MatchNotFoundActivity::class.java))
        }

        activity.finish()
    }
}
