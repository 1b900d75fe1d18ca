/*
 * Listens to the video player and mirrors its state on the video call screen. Idle and buffering
 * show the spinner, and ready hides it and updates the current video's record through the view
 * model. When playback ends, the activity finishes.
 */
package app.listeners

import android.view.View
import androidx.lifecycle.viewModelScope
import com.dranevex.randomvideocall.activities.VideoCallActivity
import com.google.android.exoplayer2.Player
import data.ViewModelHelper
import kotlinx.coroutines.launch

class VideoCallPlayerListener(private val activity: VideoCallActivity): Player.EventListener {
    /**
     * Only passes the event on to the default implementation.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // 1 and 2: idle / buffering, 3: ready, 4: ended
        when(playbackState) {
            // States 1 (idle) and 2 (buffering) both show the spinner.
            1, 2 -> activity.binding.progressCircular.visibility = View.VISIBLE
            3 -> {
                activity.binding.progressCircular.visibility  = View.GONE
                // randomVideo and its id must be non-null here, or the !! throws.
                val repository = ViewModelHelper.getViewModel(activity, activity.application); val id = activity.randomVideo!!.id!!
                // updateVideo(id, false) runs in the view model's coroutine scope on every change
                // into the ready state.
                repository.viewModelScope.launch { repository.updateVideo(id, false) }
            }
            // State 4 means playback ended, which closes the screen.
            4 -> { activity.finish() }
        }
    }
}
