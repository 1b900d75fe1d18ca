package app.listeners

import android.view.View
import androidx.lifecycle.viewModelScope
import com.dranevex.randomvideocall.activities.VideoCallActivity
import app.models.RandomRepository
import kotlinx.coroutines.launch

class VideoCallPlayerListener(private val activity: VideoCallActivity): c5.q0_2.c_2 {
    override fun y(oldPosition: c5.q0_2.f_2, newPosition: c5.q0_2.f_2, reason: Int) {
        super.y(oldPosition, newPosition, reason)
    }

    /**
     * The ready state can be reported more than once, for example after buffering. Each time, the
     * video is updated again.
     */
    override fun I(playWhenReady: Boolean, playbackState: Int) {
        // 1 and 2: idle / buffering, 3: ready, 4: ended
        when(playbackState) {
            1, 2 -> activity.binding.progressCircular.visibility = View.VISIBLE
            3 -> {
                activity.binding.progressCircular.visibility  = View.GONE
                // video and its id must be non-null here, or the !! throws.
                val repository = RandomRepository.getInstance(activity, activity.application); val id = activity.video!!.id!!
                repository.viewModelScope.launch { repository.updateVideo(id, false) }
            }
            // Playback ending closes the screen.
            4 -> { activity.finish() }
        }
    }
}
