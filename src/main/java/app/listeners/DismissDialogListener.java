/*
 * Closes a dialog when any of its buttons is pressed, using one shared instance that holds no
 * state.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dranevex.randomvideocall.activities.RandomChatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = RandomChatActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Which button was pressed is ignored.
        dialog.dismiss();
    }
}
