/*
 * Handles clicks on the random-chat screen. Each button gets its own instance, and the int passed
 * to the constructor picks the action onClick runs. Action 0 publishes the trimmed input over the
 * shared MQTT client, then echoes it into the activity's chat adapter, scrolls the list to the end
 * and clears the input. Action 1 opens a report popup menu anchored at the clicked view, action 2
 * confirms a report, disconnects and closes the activity, and any other value dismisses the
 * activity's dialog when it is showing. All state read or written lives on RandomChatActivity or
 * MqttManager.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevex.randomvideocall.R;
import com.dranevex.randomvideocall.activities.RandomChatActivity;
import com.dranevex.randomvideocall.model.Chat;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import app.adapter.ChatAdapter;
import app.camera.ReportMenuListener;
import com.dranevex.randomvideocall.databinding.RandomChatBinding;
import app.mqtt.MqttManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class ChatClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 are handled explicitly, and every other value
     * falls through to the dialog-dismiss branch.
     */
    public final int action;
    public final RandomChatActivity activity;

    public ChatClickListener(RandomChatActivity randomChatActivity, int i) {
        this.action = i;
        this.activity = randomChatActivity;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0: {
                // Send the typed message to the chat topic
                RandomChatActivity activity = this.activity;
                int i = RandomChatActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MqttManager.Companion companion = MqttManager.Companion;
                MqttAndroidClient client = MqttManager.client;
                // A null or disconnected client makes the click do nothing: the input stays as
                // typed and no error is shown.
                if (client != null && client.isConnected()) {
                    RandomChatBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Surrounding whitespace is trimmed before the emptiness check, so input of
                    // only spaces counts as empty and is neither sent nor cleared.
                    String text = StringsKt.trim((CharSequence) String.valueOf(((AppCompatEditText) binding.messageInput).getText())).toString();
                    if (text.length() != 0) {
                        try {
                            byte[] bytes = text.getBytes(Charsets.UTF_8);
                            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
                            MqttMessage message = new MqttMessage(bytes);
                            // QoS 1 asks for at-least-once delivery. The retained flag makes the
                            // broker keep this message as the last one on the topic and pass it to
                            // clients that subscribe later.
                            message.setQos(1);
                            message.setRetained(true);
                            MqttAndroidClient publishClient = MqttManager.client;
                            Intrinsics.checkNotNull(publishClient);
                            // The topic comes from the shared room id, so a room id of 7 sends to
                            // "chat7/m". Publishing comes before the local echo: if it throws
                            // MqttException, the catch skips the adapter update, the scroll and
                            // the clearing, and the text stays in the box.
                            publishClient.publish("chat" + MqttManager.roomId + "/m", message);
                            ChatAdapter chatAdapter = activity.chatAdapter;
                            if (chatAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                                throw null;
                            }
                            String messageText = message.toString();
                            String userId = companion.getUserId();
                            Integer type = 0;
                            // Type 0 with the local user id marks the entry as sent from this
                            // device. The text comes from the message object just published.
                            chatAdapter.addMessage(new Chat(messageText, userId, type));
                            RandomChatBinding listBinding = activity.binding;
                            if (listBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            RecyclerView recyclerView = (RecyclerView) listBinding.chatRecyclerView;
                            ChatAdapter countAdapter = activity.chatAdapter;
                            if (countAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                                throw null;
                            }
                            // Scrolls to the newest entry: with 5 items after the add, position 4
                            // is shown.
                            recyclerView.scrollToPosition(countAdapter.getItemCount() - 1);
                            RandomChatBinding inputBinding = activity.binding;
                            if (inputBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((AppCompatEditText) inputBinding.messageInput).setText("");
                            // Set only after a successful publish, so a failed send leaves the
                            // flag as it was.
                            activity.isFirstMessage = false;
                        } catch (MqttException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            case 1: {
                // Show the report menu
                RandomChatActivity activity = this.activity;
                int i = RandomChatActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                PopupMenu popupMenu = new PopupMenu(activity, it);
                popupMenu.getMenuInflater().inflate(R.menu.report_menu, popupMenu.getMenu());
                // Choices made in the menu go to ReportMenuListener, which receives the activity.
                popupMenu.setOnMenuItemClickListener(new ReportMenuListener(activity));
                popupMenu.show();
                return;
            }
            case 2: {
                RandomChatActivity activity = this.activity;
                int i = RandomChatActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Duration 0 is Toast.LENGTH_SHORT. The toast is shown before disconnect and
                // finish.
                Toast.makeText(activity, "User reported successfully!", 0).show();
                activity.disconnect();
                activity.finish();
                return;
            }
            default: {
                RandomChatActivity activity = this.activity;
                int i = RandomChatActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Dialog dialog = activity.dialog;
                // Covers both a dialog that was never created and one already closed, so repeated
                // clicks do nothing further.
                if (dialog != null && dialog.isShowing()) {
                    Dialog shownDialog = activity.dialog;
                    Intrinsics.checkNotNull(shownDialog);
                    shownDialog.dismiss();
                }
                return;
            }
        }
    }
}
