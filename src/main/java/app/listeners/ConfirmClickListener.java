/*
 * Confirm-button handler shared by the group chat and video call dialogs. The constructor used
 * fixes action to 0 or 1, and onClick uses it to pick a branch. Both branches create the shared
 * AdManager singleton if needed and ask it to show an ad, passing a callback bound to the same
 * activity. The video call branch also dismisses the dialog first, unless its activity is already
 * finishing.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dranevex.randomvideocall.activities.GroupChatActivity;
import com.dranevex.randomvideocall.activities.VideoCallActivity;

import app.ads.AdManager;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * Set to 0 by the group chat constructor and 1 by the video call one; onClick sends any value
     * other than 0 to the video call branch.
     */
    public final int action;
    /**
     * Held as Object so one field can serve both activities. It is cast back according to action,
     * so the two fields must stay paired or the cast throws ClassCastException.
     */
    public final Object activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                GroupChatActivity groupChatActivity = (GroupChatActivity) this.activity;
                int i2 = GroupChatActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(groupChatActivity, "this$0");
                // The shared instance is created on first use. The check and the assignment are
                // not synchronized.
                if (AdManager.instance == null) {
                    AdManager.instance = new AdManager();
                }
                AdManager adManager = AdManager.instance;
                Intrinsics.checkNotNull(adManager);
                adManager.showAd(groupChatActivity, new GroupChatAdCallback(groupChatActivity));
                return;
            default:
                VideoCallActivity videoCallActivity = (VideoCallActivity) this.activity;
                int i3 = VideoCallActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(videoCallActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                // Only the dismiss is skipped when the activity is finishing; the ad is still
                // requested in either case.
                if (!videoCallActivity.isFinishing()) {
                    dialogInterface.dismiss();
                }
                if (AdManager.instance == null) {
                    AdManager.instance = new AdManager();
                }
                AdManager adManager2 = AdManager.instance;
                Intrinsics.checkNotNull(adManager2);
                adManager2.showAd(videoCallActivity, new VideoCallAdCallback(videoCallActivity));
                return;
        }
    }

    public ConfirmClickListener(GroupChatActivity groupChatActivity) {
        this.action = 0;
        this.activity = groupChatActivity;
    }

    public ConfirmClickListener(VideoCallActivity videoCallActivity) {
        this.action = 1;
        this.activity = videoCallActivity;
    }
}
