/*
 * Handles dialog button presses during a live video call. Mode 0 marks the call ready, releases it
 * and shows an ad; any other mode dismisses the dialog and shows an ad.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.dranevex.randomvideocall.activities.LiveVideoCallActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final LiveVideoCallActivity activity;

    public DialogConfirmListener(@NonNull LiveVideoCallActivity activity, int t) {
        super();
        this.mode = t;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                LiveVideoCallActivity activity = this.activity;
                int defaultValue = LiveVideoCallActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // isReady is set first, so a later peer-left signal in CallSignalHandler is
                // ignored instead of raising a second alert.
                activity.isReady = true;
                activity.releaseCall();
                activity.loadAndShowAd();
                return;
            }
            default: {
                LiveVideoCallActivity videoCallActivity = this.activity;
                int i = LiveVideoCallActivity.DEFAULT_VALUE;

                Intrinsics.checkNotNullParameter(videoCallActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                // Serves as the OK button of the peer-ended alert; the call was already released
                // there, so only the dismissal and the ad remain.
                dialog.dismiss();

                videoCallActivity.loadAndShowAd();
            }

        }
    }

}
