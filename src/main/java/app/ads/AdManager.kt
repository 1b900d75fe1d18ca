/*
 * The companion keeps a shared instance that callers create on first use, as GroupActivity does.
 * The impression callback needs isAdEnabled to be exactly true, so null or false skips it.
 * onAdClosed runs synchronously, before showAd returns.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.util.Log
import android.widget.FrameLayout

/**
 * Shows the app's ads. There is no ad network here: an interstitial "shows" only as a recorded
 * impression, native slots stay empty, and every show ends in the listener's onAdClosed, so no flow
 * ever waits on an ad.
 */
class AdManager {
    companion object {
        @JvmField var instance: AdManager? = null
    }

    fun initialize(application: Application, activity: Activity) {
        Log.d("AdManager", "no ad network to initialize for " + activity.localClassName)
    }

    fun showAd(activity: Activity, listener: AdEventListener) {
        if (AdConfigStore.config.isAdEnabled == true) listener.onAdImpression()
        listener.onAdClosed()
    }

    fun loadNativeAd(activity: Activity, container: FrameLayout?) {
        container?.removeAllViews()
    }
}
