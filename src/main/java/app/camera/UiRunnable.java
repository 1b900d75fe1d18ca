/*
 * One Runnable class for three main-thread jobs, chosen by the constructor. The constructor sets
 * kind and stores the screen in target and the job's input in arg. The fields are final, so the
 * casts in run always match the constructor that ran.
 */
package app.camera;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevex.randomvideocall.activities.GroupChatActivity;
import com.dranevex.randomvideocall.activities.LiveVideoCallActivity;
import com.dranevex.randomvideocall.model.GroupChat;

/**
 * UI work posted to the main thread. kind 0 shows the "stranger ended" dialog of the live call,
 * 1 scrolls the group chat to its last message, 2 adds a "has left" notice to the group chat.
 */
public final class UiRunnable implements Runnable {
    /**
     * run sends every value other than 0 and 1 to the default branch, which does the kind 2 job.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public UiRunnable(LiveVideoCallActivity activity, AlertDialog.Builder builder) {
        this.kind = 0;
        this.target = activity;
        this.arg = builder;
    }

    public UiRunnable(RecyclerView recyclerView, GroupChatActivity activity) {
        this.kind = 1;
        this.target = activity;
        this.arg = recyclerView;
    }

    public UiRunnable(GroupChatActivity activity, GroupChat chat) {
        this.kind = 2;
        this.target = activity;
        this.arg = chat;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                LiveVideoCallActivity activity = (LiveVideoCallActivity) this.target;
                // The dialog is created when this runs, not when it is posted, and kept in
                // alertDialog so the activity holds the dialog it shows.
                activity.alertDialog = ((AlertDialog.Builder) this.arg).create();
                activity.alertDialog.show();
                return;
            }
            case 1: {
                GroupChatActivity activity = (GroupChatActivity) this.target;
                ((RecyclerView) this.arg).scrollToPosition(activity.groupChatAdapter.getItemCount() - 1);
                return;
            }
            default: {
                GroupChatActivity activity = (GroupChatActivity) this.target;
                // The notice is added first, so the count read for the scroll already includes it.
                activity.groupChatAdapter.addMessage((GroupChat) this.arg);
                activity.binding.recChat.scrollToPosition(activity.groupChatAdapter.getItemCount() - 1);
            }
        }
    }
}
