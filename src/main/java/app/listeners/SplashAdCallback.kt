/*
 * Once the app-open ad is done, this starts MainActivity and schedules a SplashRunnable on the
 * main looper.
 */
package app.listeners

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.dranevex.randomvideocall.activities.MainActivity
import com.dranevex.randomvideocall.activities.SplashActivity
import com.dranevex.randomvideocall.admanager.AppOpenManager

class SplashAdCallback(private val activity: SplashActivity): AppOpenManager.OnShowAdCompleteListener {
    override fun onShowAdComplete() {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        // SplashRunnable mode 1 runs 500 ms after MainActivity is started, on the main thread.
        Handler(Looper.getMainLooper()).postDelayed(SplashRunnable(activity, 1), 500L)
    }
}
