/*
 * Gives typed access to the random_chat screen: a status text, a report button, the message list,
 * the input field and the send button. inflate builds the view tree from R.layout.random_chat.
 * bind walks that tree with ViewFinder, looks up the five views in a fixed order, and stops at the
 * first one that is absent, putting its resource name in the thrown NullPointerException. The root
 * must be a LinearLayout; unlike in ItemRoomBinding it is not exposed as a public field.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.random_chat, written in the form of a generated one. */
public final class RandomChatBinding {
    private final LinearLayout rootView;

    public final AppCompatTextView statusText;
    public final AppCompatImageView btnReport;
    public final RecyclerView chatRecyclerView;
    public final AppCompatEditText messageInput;
    public final Button btnSend;

    private RandomChatBinding(LinearLayout rootView, AppCompatTextView statusText, AppCompatImageView btnReport, RecyclerView chatRecyclerView, AppCompatEditText messageInput, Button btnSend) {
        this.rootView = rootView;
        this.statusText = statusText;
        this.btnReport = btnReport;
        this.chatRecyclerView = chatRecyclerView;
        this.messageInput = messageInput;
        this.btnSend = btnSend;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns an unattached root that has no layout params from a parent.
     */
    public static RandomChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false.
     */
    public static RandomChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.random_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RandomChatBinding bind(View rootView) {
        int id;
        // Each break leaves id at the failing lookup. For example, a layout without btnSend passes
        // the first four checks and reports the name of R.id.btnSend.
        missingId: {
            id = R.id.statusText;
            // Each cast needs that widget class or a subclass, so a plain TextView with this id
            // would throw ClassCastException.
            AppCompatTextView statusText = (AppCompatTextView) ViewFinder.findChildView(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.btnReport;
            AppCompatImageView btnReport = (AppCompatImageView) ViewFinder.findChildView(rootView, id);
            if (btnReport == null) {
                break missingId;
            }
            id = R.id.chatRecyclerView;
            RecyclerView chatRecyclerView = (RecyclerView) ViewFinder.findChildView(rootView, id);
            if (chatRecyclerView == null) {
                break missingId;
            }
            id = R.id.messageInput;
            AppCompatEditText messageInput = (AppCompatEditText) ViewFinder.findChildView(rootView, id);
            if (messageInput == null) {
                break missingId;
            }
            id = R.id.btnSend;
            // Checked against the plain Button class, so any Button subclass in the layout is
            // accepted.
            Button btnSend = (Button) ViewFinder.findChildView(rootView, id);
            if (btnSend == null) {
                break missingId;
            }
            return new RandomChatBinding((LinearLayout) rootView, statusText, btnReport, chatRecyclerView, messageInput, btnSend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
