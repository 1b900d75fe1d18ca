/*
 * Failure callback for the splash screen's tasks that shows a short toast asking the user to check
 * the internet connection. The kind passed in selects a branch, but every branch, including the
 * default for any other value, shows the same message with the activity as context and does
 * nothing more. No retry or navigation follows the failure.
 */
package app.listeners;

import android.widget.Toast;

import com.dranevex.randomvideocall.activities.SplashActivity;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class SplashFailureListener implements OnFailureListener {
    public final SplashActivity activity;
    /**
     * Stored and switched on, yet all four branches behave the same.
     */
    public final int kind;

    public SplashFailureListener(SplashActivity splashActivity, int i) {
        this.kind = i;
        this.activity = splashActivity;
    }

    @Override
    public final void onFailure(Exception it) {
        switch (this.kind) {
            case 0: {
                SplashActivity activity = this.activity;
                int i = SplashActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                // Duration 0 is Toast.LENGTH_SHORT. The exception is only null-checked and is
                // never shown or logged.
                Toast.makeText(activity, "Please check your internet connection!", 0).show();
                return;
            }
            case 1: {
                SplashActivity activity = this.activity;
                int i = SplashActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                Toast.makeText(activity, "Please check your internet connection!", 0).show();
                return;
            }
            case 2: {
                SplashActivity activity = this.activity;
                int i = SplashActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                Toast.makeText(activity, "Please check your internet connection!", 0).show();
                return;
            }
            default: {
                SplashActivity activity = this.activity;
                int i = SplashActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                Toast.makeText(activity, "Please check your internet connection!", 0).show();
                return;
            }
        }
    }
}
