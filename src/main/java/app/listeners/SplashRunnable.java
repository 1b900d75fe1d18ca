/*
 * Deferred step of the splash screen: kind 0 shows the app-open ad held in AppOpenHolder, and any
 * other kind only finishes the splash activity.
 */
package app.listeners;

import android.app.Activity;

import com.dranevex.randomvideocall.activities.SplashActivity;
import com.dranevex.randomvideocall.admanager.AppOpenManager;

import app.ads.AppOpenHolder;

import kotlin.jvm.internal.Intrinsics;

public final class SplashRunnable implements Runnable {
    public final SplashActivity activity;
    /**
     * 0 shows the ad; every other value finishes the activity.
     */
    public final int kind;

    public SplashRunnable(SplashActivity splashActivity, int i) {
        this.kind = i;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SplashActivity activity = this.activity;
                int i = SplashActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppOpenManager appOpenManager = AppOpenHolder.appOpenManager;
                // Throws NullPointerException when no AppOpenManager has been stored in AppOpenHolder
                // before this runs.
                Intrinsics.checkNotNull(appOpenManager);
                // The callback is given the splash activity. This branch itself neither finishes
                // nor starts another screen.
                appOpenManager.showAd(new SplashAdCallback(activity));
                return;
            }
            default: {
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Nothing is started before finishing; closing the activity is all this branch
                // does.
                activity.finish();
                return;
            }
        }
    }
}
