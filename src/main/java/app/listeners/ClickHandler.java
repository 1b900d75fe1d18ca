/*
 * Serves clicks for five different owners. Each constructor overload fixes kind and target, so
 * onClick can cast target back to the right type. Kind 0 sends a group chat message; kinds 1 and 2
 * start Google sign-in from their login screen; kind 3 shows an ad from the match-not-found
 * screen; any other kind forwards to the RoomAdapter's room-click listener.
 */
package app.listeners;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import app.adapter.RoomAdapter;
import app.ads.AdManager;
import com.dranevex.randomvideocall.databinding.ActivityGroupChatBinding;
import io.socket.client.Socket;
import app.settings.AppSettings;

import com.dranevex.randomvideocall.activities.GroupChatActivity;
import com.dranevex.randomvideocall.activities.GroupLoginActivity;
import com.dranevex.randomvideocall.activities.LoginActivity;
import com.dranevex.randomvideocall.activities.MatchNotFoundActivity;
import com.dranevex.randomvideocall.model.GroupChat;
import com.dranevex.randomvideocall.model.SendGroupChat;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {

    // Owner of the clicked view; its type depends on kind.
    public final Object target;
    /**
     * Values are 0 for GroupChatActivity, 1 for GroupLoginActivity, 2 for LoginActivity, 3 for
     * MatchNotFoundActivity and 4 for RoomAdapter. Each constructor pairs one value with its
     * target type.
     */
    public final int kind;

    public ClickHandler(@NonNull GroupChatActivity target) {
        super();
        this.kind = 0;
        this.target = target;
    }

    public ClickHandler(@NonNull GroupLoginActivity target) {
        super();
        this.kind = 1;
        this.target = target;
    }

    public ClickHandler(@NonNull LoginActivity target) {
        super();
        this.kind = 2;
        this.target = target;
    }

    public ClickHandler(@NonNull MatchNotFoundActivity target) {
        super();
        this.kind = 3;
        this.target = target;
    }

    public ClickHandler(@NonNull RoomAdapter target) {
        super();
        this.kind = 4;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                GroupChatActivity activity = (GroupChatActivity) this.target;
                int defaultFlag = GroupChatActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityGroupChatBinding binding = activity.binding;
                // Empty input returns without sending. Every path where binding is null falls
                // through to the UninitializedPropertyAccessException below.
                Editable editable = null;
                if (binding != null) {
                    editable = ((AppCompatEditText) binding.messageInput).getText();
                    // Throws NullPointerException if the EditText returns no Editable.
                    Objects.requireNonNull(editable);
                    if (editable.length() > 0) {
                        binding = activity.binding;
                        if (binding != null) {
                            // The text is captured before the field is cleared, so the message
                            // sent matches what was typed.
                            String message = String.valueOf(((AppCompatEditText) binding.messageInput).getText());
                            binding = activity.binding;
                            if (binding != null) {
                                ((AppCompatEditText) binding.messageInput).setText("");
                                SendGroupChat groupChat = new SendGroupChat(activity.userName, message, activity.roomName);
                                // The user name, message and room are serialized with Gson and
                                // emitted on the newMessage event.
                                String json = new Gson().toJson(groupChat);
                                Socket socketClient = activity.socket;
                                Intrinsics.checkNotNull(socketClient);
                                socketClient.emit("newMessage", json);
                                // The message is also added locally with the display name, a fresh
                                // timestamp and type 1, the same type SocketEventHandler gives
                                // received messages. MessageRunnable mode 1 adds it to the adapter
                                // on the UI thread.
                                GroupChat chat = new GroupChat(activity.displayName, activity.userName, message, activity.roomName, AppSettings.SessionManagerCompanion.getCurrentTimeStamp(), 0);
                                activity.runOnUiThread(new MessageRunnable(activity, chat, 1));
                                return;
                            }
                        }
                    } else
                        return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 1: {
                GroupLoginActivity activity = (GroupLoginActivity) this.target;
                int defaultFlag = GroupLoginActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                GoogleSignInClient googleSignInClient = activity.googleSignInClient;
                Intrinsics.checkNotNull(googleSignInClient);
                // Both googleSignInClient and signInLauncher must be set before a click, or
                // checkNotNull throws NullPointerException. The sign-in result goes to the
                // callback the launcher was registered with.
                Intent signInIntent = googleSignInClient.getSignInIntent();
                ActivityResultLauncher<Intent> activityResultLauncher = activity.signInLauncher;
                Intrinsics.checkNotNull(activityResultLauncher);
                activityResultLauncher.launch(signInIntent, null);
                return;
            }
            case 2: {
                LoginActivity activity = (LoginActivity) this.target;
                int defaultFlag = LoginActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                GoogleSignInClient googleSignInClient = activity.googleSignInClient;
                Intrinsics.checkNotNull(googleSignInClient);
                Intent signInIntent = googleSignInClient.getSignInIntent();
                ActivityResultLauncher<Intent> activityResultLauncher = activity.signInLauncher;
                Intrinsics.checkNotNull(activityResultLauncher);
                activityResultLauncher.launch(signInIntent, null);
                return;
            }
            case 3: {
                MatchNotFoundActivity activity = (MatchNotFoundActivity) this.target;
                int defaultFlag = MatchNotFoundActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Creates the shared AdManager the first time it is needed here, then reuses
                // AdManager.instance on later clicks.
                AdManager adManagerInstance = AdManager.instance;
                if (adManagerInstance == null) {
                    AdManager.instance = new AdManager();
                    adManagerInstance = AdManager.instance;
                }
                Intrinsics.checkNotNull(adManagerInstance);
                // showAd is given a MatchNotFoundListener bound to this activity.
                adManagerInstance.showAd(activity, new MatchNotFoundListener(activity));
                return;
            }
            default: {
                RoomAdapter adapter = (RoomAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // With no listener set, the click is ignored.
                RoomAdapter.OnRoomClickListener onRoomClickListener = adapter.listener;
                if (onRoomClickListener == null)
                    return;
                onRoomClickListener.onRoomClick();
                return;
            }
        }
    }

}
