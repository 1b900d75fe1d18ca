/*
 * Binds the chat-room item layout, three TextViews under a LinearLayout root, and exposes them as
 * public final fields. Both inflate overloads end in bind. bind finds the text views in a fixed
 * order and throws naming the first missing ID. The binding thus only exists once all three are
 * found.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.item_chat_room, written in the form of a generated one. */
public final class ItemChatRoomBinding {
    /**
     * Returned by getRoot, and all three text fields lie beneath it.
     */
    private final LinearLayout rootView;

    public final TextView txtName;
    public final TextView txtCountry;
    public final TextView txtOnline;

    /**
     * Private, so only bind creates instances, and bind passes only non-null views.
     */
    private ItemChatRoomBinding(LinearLayout rootView, TextView txtName, TextView txtCountry, TextView txtOnline) {
        this.rootView = rootView;
        this.txtName = txtName;
        this.txtCountry = txtCountry;
        this.txtOnline = txtOnline;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemChatRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with a parent but attach false gives the row the parent's layout params without
     * adding it. This is the form a RecyclerView adapter needs, since it must not attach the view
     * itself. Passing true calls addView, which needs a non-null parent.
     */
    public static ItemChatRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChatRoomBinding bind(View rootView) {
        int id;
        // Order is txtName, txtCountry, txtOnline, with id updated before each lookup. If
        // txtCountry is missing, the break leaves id at R.id.txtCountry and txtOnline is skipped.
        missingId: {
            id = R.id.txtName;
            TextView txtName = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtName == null) {
                break missingId;
            }
            id = R.id.txtCountry;
            TextView txtCountry = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtCountry == null) {
                break missingId;
            }
            id = R.id.txtOnline;
            TextView txtOnline = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtOnline == null) {
                break missingId;
            }
            // ClassCastException if the root is not a LinearLayout or a found view is not a
            // TextView.
            return new ItemChatRoomBinding((LinearLayout) rootView, txtName, txtCountry, txtOnline);
        }
        // The resource name has the package:type/entry form, so the message ends in, for example,
        // "id/txtCountry".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
