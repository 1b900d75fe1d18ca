/*
 * Stateless button handler for the video call dialogs that only dismisses the dialog it was
 * clicked in. Because it holds no fields, the single INSTANCE can be shared by every dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dranevex.randomvideocall.activities.VideoCallActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissVideoCallDialogListener implements DialogInterface.OnClickListener {
    public static final DismissVideoCallDialogListener INSTANCE = new DismissVideoCallDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = VideoCallActivity.$r8$clinit;
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
    }
}
