/*
 * Binds activity_group_chat. bind looks up the name text, message list, input field and send
 * button in that order and stops at the first one missing. Because id holds the current lookup,
 * the exception after the labelled block names exactly the view that was not found. inflate adds
 * the root to parent itself when asked, then binds.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.activity_group_chat, written in the form of a generated one. */
public final class ActivityGroupChatBinding {
    private final LinearLayout rootView;

    public final TextView txtUserName;
    public final RecyclerView recChat;
    public final AppCompatEditText messageInput;
    public final Button btnSend;

    private ActivityGroupChatBinding(LinearLayout rootView, TextView txtUserName, RecyclerView recChat, AppCompatEditText messageInput, Button btnSend) {
        this.rootView = rootView;
        this.txtUserName = txtUserName;
        this.recChat = recChat;
        this.messageInput = messageInput;
        this.btnSend = btnSend;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityGroupChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGroupChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_group_chat, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGroupChatBinding bind(View rootView) {
        int id;
        // A break skips the return and falls through to the throw below. Reaching the return means
        // all four views were found.
        missingId: {
            id = R.id.txtUserName;
            TextView txtUserName = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtUserName == null) {
                break missingId;
            }
            id = R.id.recChat;
            RecyclerView recChat = (RecyclerView) ViewFinder.findChildView(rootView, id);
            if (recChat == null) {
                break missingId;
            }
            id = R.id.messageInput;
            // The cast throws if the layout puts a plain EditText at this id.
            AppCompatEditText messageInput = (AppCompatEditText) ViewFinder.findChildView(rootView, id);
            if (messageInput == null) {
                break missingId;
            }
            id = R.id.btnSend;
            Button btnSend = (Button) ViewFinder.findChildView(rootView, id);
            if (btnSend == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a layout with another root type fails here.
            return new ActivityGroupChatBinding((LinearLayout) rootView, txtUserName, recChat, messageInput, btnSend);
        }
        // A layout without btnSend, for example, gives a message ending in id/btnSend.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
