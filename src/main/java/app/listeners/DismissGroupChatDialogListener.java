/*
 * Stateless button handler for the group chat dialogs that only dismisses the dialog it was
 * clicked in. Because it holds no fields, the single INSTANCE can be shared by every dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dranevex.randomvideocall.activities.GroupChatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissGroupChatDialogListener implements DialogInterface.OnClickListener {
    public static final DismissGroupChatDialogListener INSTANCE = new DismissGroupChatDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = GroupChatActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
    }
}
