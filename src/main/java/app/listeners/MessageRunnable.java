/*
 * Adds one GroupChat message to the group chat adapter and is meant to run through runOnUiThread,
 * so the adapter changes on the main thread. Modes 0 and 1 and the default branch all make the
 * same addMessage call; the mode only reflects the caller. Mode 0 comes from SocketEventHandler
 * notices, mode 1 from ClickHandler's own messages, and mode 2 from SocketEventHandler's received
 * messages.
 */
package app.listeners;

import androidx.annotation.NonNull;

import app.adapter.GroupChatAdapter;

import com.dranevex.randomvideocall.activities.GroupChatActivity;
import com.dranevex.randomvideocall.model.GroupChat;

import kotlin.jvm.internal.Intrinsics;

public final class MessageRunnable implements Runnable {

    public final GroupChatActivity activity;
    public final GroupChat chat;
    public final int mode;

    public MessageRunnable(@NonNull GroupChatActivity activity, @NonNull GroupChat chat, int t) {
        super();
        this.mode = t;
        this.activity = activity;
        this.chat = chat;
    }


    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                GroupChatActivity activity = this.activity;
                GroupChat chat = this.chat;
                int defaultFlag = GroupChatActivity.DEFAULT_FLAG;
					Intrinsics.checkNotNullParameter(activity, "this$0");
					Intrinsics.checkNotNullParameter(chat, "$chat");

                GroupChatAdapter groupChatAdapter = activity.groupChatAdapter;
                // The adapter is a lateinit field on the activity; if it is null here, the
                // runnable throws UninitializedPropertyAccessException on the UI thread.
                if (groupChatAdapter != null) {
                    groupChatAdapter.addMessage(chat);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("groupChatAdapter");
                throw null;
            }
            case 1: {
                GroupChatActivity activity = this.activity;
                GroupChat chat = this.chat;
                int defaultFlag = GroupChatActivity.DEFAULT_FLAG;
					Intrinsics.checkNotNullParameter(activity, "this$0");
					Intrinsics.checkNotNullParameter(chat, "$chat");

                GroupChatAdapter groupChatAdapter = activity.groupChatAdapter;
                if (groupChatAdapter != null) {
                 groupChatAdapter.addMessage(chat);
                 return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("groupChatAdapter");
                throw null;
            }
            default: {
                GroupChatActivity grupChatActivity = this.activity;
                GroupChat groupChat = this.chat;
                int i = GroupChatActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(grupChatActivity, "this$0");

                GroupChatAdapter groupChatAdapter = grupChatActivity.groupChatAdapter;
                if (groupChatAdapter != null) {
                    // checkNotNullExpressionValue throws NullPointerException if the chat handed
                    // in is null.
                    Intrinsics.checkNotNullExpressionValue(groupChat, "chat");
                    groupChatAdapter.addMessage(groupChat);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("groupChatAdapter");
                throw null;
            }

        }
    }

}
