/*
 * A Robolectric shadow that paces AudioTrack by uptime: each getPlaybackHeadPosition call credits
 * the time since the last call if the track is playing at that moment, and caps the head at the
 * frames that time covers.
 */
import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * The host's loudspeaker: Robolectric's audio track counts every written frame as played at once,
 * so a video would end as soon as it is loaded. Here frames are played at the track's sample rate
 * while the track is playing, as on a device.
 */
@Implements(AudioTrack::class)
class RealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var playedMillis = 0L
    private var lastPoll = -1L

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.uptimeMillis()
        if (lastPoll >= 0 && track.playState == AudioTrack.PLAYSTATE_PLAYING) playedMillis += now - lastPoll
        lastPoll = now
        // At 44100 Hz, 500 ms played gives 500 * 44100 / 1000 = 22050 frames; the first call only
        // starts the clock, so it reports 0.
        return minOf(super.getPlaybackHeadPosition().toLong(), playedMillis * track.sampleRate / 1000).toInt()
    }
}
