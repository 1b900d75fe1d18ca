/*
 * Handles socket.io events for a group chat room; the constructor's int chooses the event. Mode 0
 * subscribes by emitting the user's name, display name and room as JSON. Modes 1 and 2 turn an
 * incoming payload into a GroupChat stamped with the local time and hand it to a MessageRunnable
 * on the UI thread. Any other mode builds a type 3 chat and passes it to a UiRunnable.
 */
package app.listeners;

import androidx.annotation.NonNull;

import io.socket.emitter.Emitter;

import app.camera.UiRunnable;
import io.socket.client.Socket;
import app.settings.AppSettings;

import com.dranevex.randomvideocall.activities.GroupChatActivity;
import com.dranevex.randomvideocall.model.GroupChat;
import com.dranevex.randomvideocall.model.UserData;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class SocketEventHandler implements Emitter.Listener {

    public final int mode;
    public final GroupChatActivity activity;

    public SocketEventHandler(@NonNull GroupChatActivity activity, int t) {
        super();
        this.mode = t;
        this.activity = activity;
    }

    @Override
    public final void call(Object[] objArr) {
        switch (this.mode) {
            case 0: {
                GroupChatActivity activity = this.activity;
                int defaultFlag = GroupChatActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String json = new Gson().toJson(new UserData(activity.userName, activity.displayName, activity.roomName));
                Socket socketClient = activity.socket;
                // Throws NullPointerException if the activity's socket has not been created.
                Intrinsics.checkNotNull(socketClient);
                socketClient.emit("subscribe", json);
                return;
            }
            case 1: {
                GroupChatActivity activity = this.activity;
                int defaultFlag = GroupChatActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(objArr, "args");
                // The first argument is taken as the message text, with empty sender fields. Type
                // 2 sets it apart from user messages, which use type 1.
                GroupChat groupChat = new GroupChat((String) objArr[0], "", "", activity.roomName, AppSettings.SessionManagerCompanion.getCurrentTimeStamp(), 2);
                activity.runOnUiThread(new MessageRunnable(activity, groupChat, 0));
                return;
            }
            case 2: {
                GroupChatActivity activity = this.activity;
                int defaultFlag = GroupChatActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(objArr, "args");
                // The payload is a JSON string parsed by Gson. Any timestamp or type it carried is
                // replaced with the local timestamp and type 1.
                GroupChat chat = (GroupChat) new Gson().fromJson((String) objArr[0], GroupChat.class);
                chat.setTimeStamp(AppSettings.SessionManagerCompanion.getCurrentTimeStamp());
                chat.setMessageType(1);
                activity.runOnUiThread(new MessageRunnable(activity, chat, 2));
                return;
            }
            default: {
                GroupChatActivity groupChatActivity = this.activity;
                int i = GroupChatActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(groupChatActivity, "this$0");
                Intrinsics.checkNotNullParameter(objArr, "args");
                // Builds a type 3 message with an empty timestamp, unlike the other branches,
                // which stamp the current time.
                GroupChat chat = new GroupChat((String) objArr[0], "", "", groupChatActivity.roomName, "", 3);
                groupChatActivity.runOnUiThread(new UiRunnable(groupChatActivity, chat));

            }
        }
    }

}
