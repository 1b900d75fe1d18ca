/*
 * Registers itself with the process lifecycle when built, so onStart runs each time the app as a
 * whole returns to the foreground. showAd records an ad impression only when isAdEnabled is true,
 * and then calls the listener if one is given, whether or not ads are on.
 */
package com.dranevex.randomvideocall.admanager

import android.app.Activity
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdConfigStore
import app.settings.AppSettings

/**
 * The app-open ad, shown at the end of the splash and whenever the app returns to the foreground.
 * There is no ad network here: showing it only records an impression when ads are enabled, and
 * every show ends in onShowAdComplete.
 */
class AppOpenManager(activity: Activity, private val application: Application) : LifecycleObserver {

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        showAd(null)
    }

    fun showAd(listener: OnShowAdCompleteListener?) {
        // A null isAdEnabled counts as disabled.
        if (AdConfigStore.config.isAdEnabled == true) AppSettings.handleAdImpression(application)
        listener?.onShowAdComplete()
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }
}
