/*
 * The countdown and online tasks run once a second on background Timer threads. A main-thread
 * Handler fires ConnectRunnable after COUNTDOWN_SECONDS. The intent supplies the title and the
 * starting online count.
 */
package com.dranevex.randomvideocall.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ConnectCountdownTask
import app.listeners.ConnectOnlineTask
import app.listeners.ConnectRunnable
import app.settings.AppSettings
import com.dranevex.randomvideocall.databinding.ActivityConnectBinding
import java.util.Timer

/**
 * Counts down while the online count moves, then opens the live call when video calls are on,
 * else the prerecorded one.
 */
class ConnectActivity : AppCompatActivity() {

    lateinit var binding: ActivityConnectBinding
    /**
     * Starts at COUNTDOWN_SECONDS, the same span after which ConnectRunnable is posted.
     */
    @JvmField var countdown = COUNTDOWN_SECONDS
    @JvmField var onlineCount = 0
    private var countdownTimer: Timer? = null
    private var onlineTimer: Timer? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConnectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = intent.getStringExtra("name")
        // 0 when the caller sent no "online" extra; MainActivity sends a value from 500 to 1000.
        onlineCount = intent.getIntExtra("online", 0)
        binding.onlineText.text = "$onlineCount Online"

        countdownTimer = Timer()
        // The first tick runs at once, so the first value shows without waiting; the online task
        // starts one second later.
        countdownTimer!!.schedule(ConnectCountdownTask(this), 0L, 1000L)
        onlineTimer = Timer()
        onlineTimer!!.schedule(ConnectOnlineTask(this), 1000L, 1000L)
        // Both timers are still running when the countdown ends, so the kinds that stop them are used.
        handler.postDelayed(ConnectRunnable(this, if (AppSettings.videoCall == true) 2 else 3), COUNTDOWN_SECONDS * 1000L)
    }

    /**
     * Cancelling a Timer twice does nothing, so onDestroy may call this after the countdown has
     * already stopped the timers.
     */
    fun stopConnecting() {
        countdownTimer?.cancel()
        onlineTimer?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending ConnectRunnable so it cannot run after the screen is gone.
        handler.removeCallbacksAndMessages(null)
        stopConnecting()
    }

    companion object {
        const val REQUEST_CODE = 0
        private const val COUNTDOWN_SECONDS = 5
    }
}
