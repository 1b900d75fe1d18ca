/*
 * Records an ad impression when an observed owner reaches ON_START, but only if isBackPressEnabled
 * is true; null counts as off. Unlike AppOpenManager it does not register itself, so it does
 * nothing until it is added to a lifecycle.
 */
package com.dranevex.randomvideocall.admanager

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ads.AdConfigStore
import app.settings.AppSettings

/**
 * The app-open ad of the back-press flow. There is no ad network here: showing it only records an
 * impression when back-press ads are enabled.
 */
class AppOpenManagerBackPress(private val application: Application) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (AdConfigStore.config.isBackPressEnabled == true) AppSettings.handleAdImpression(application)
    }
}
