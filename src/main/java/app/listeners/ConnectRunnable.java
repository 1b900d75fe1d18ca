/*
 * Deferred work for the connect screen, where the kind passed to the constructor picks the action.
 * Kinds 0 and 3 move on to VideoCallActivity and kinds 1 and 2 to LiveVideoCallActivity, each
 * finishing the connect activity afterwards. Kind 4 shows the activity's countdown and any other
 * kind shows its online count. The runnable only reads ConnectActivity fields and calls its
 * methods, so the binding must be set before a text-refresh kind runs.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.dranevex.randomvideocall.activities.ConnectActivity;
import com.dranevex.randomvideocall.activities.LiveVideoCallActivity;
import com.dranevex.randomvideocall.activities.VideoCallActivity;

import com.dranevex.randomvideocall.databinding.ActivityConnectBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectRunnable implements Runnable {
    public final ConnectActivity activity;
    /**
     * Picks the branch in run. Values other than 0 to 4 all take the online-count branch.
     */
    public final int kind;

    public ConnectRunnable(ConnectActivity connectActivity, int i) {
        this.kind = i;
        // Every branch stores the same activity, so the kind has no effect on construction.
        switch (i) {
            case 1:
                this.activity = connectActivity;
                return;
            case 2:
                this.activity = connectActivity;
                return;
            case 3:
                this.activity = connectActivity;
                return;
            case 4:
                this.activity = connectActivity;
                return;
            default:
                this.activity = connectActivity;
                return;
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ConnectActivity activity = this.activity;
                int i = ConnectActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, VideoCallActivity.class));
                // stopConnecting runs after the next activity is started and before this one
                // finishes.
                activity.stopConnecting();
                activity.finish();
                return;
            }
            case 1: {
                Activity activity = this.activity;
                int i = ConnectActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, LiveVideoCallActivity.class));
                // This kind finishes without calling stopConnecting, unlike kinds 0, 2 and 3.
                activity.finish();
                return;
            }
            case 2: {
                ConnectActivity activity = this.activity;
                int i = ConnectActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, LiveVideoCallActivity.class));
                activity.stopConnecting();
                activity.finish();
                return;
            }
            case 3: {
                ConnectActivity activity = this.activity;
                int i = ConnectActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, VideoCallActivity.class));
                activity.stopConnecting();
                activity.finish();
                return;
            }
            case 4: {
                ConnectActivity activity = this.activity;
                int i = ConnectCountdownTask.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityConnectBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // An unset binding throws UninitializedPropertyAccessException above. Otherwise
                // the countdown is written as plain digits, so 5 shows as "5".
                binding.countdownText.setText(String.valueOf(activity.countdown));
                return;
            }
            default: {
                ConnectActivity activity = this.activity;
                int i = ConnectOnlineTask.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityConnectBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // An onlineCount of 42 gives the text "42 Online".
                binding.onlineText.setText(activity.onlineCount + " Online");
                return;
            }
        }
    }
}
