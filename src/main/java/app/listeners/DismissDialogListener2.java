/*
 * A stateless dialog button handler that only dismisses the dialog it is attached to, shared
 * through one static instance.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dranevex.randomvideocall.activities.LiveVideoCallActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {

    /**
     * Holds no state, so any dialog can reuse this one instance.
     */
    public static final DismissDialogListener2 instance = new DismissDialogListener2();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultValue = LiveVideoCallActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }

}
