/*
 * Binds activity_chat_room, whose root view is itself the RecyclerView. bind therefore needs no
 * child lookup, and getRoot and recChatRoom return the same view. inflate never lets the inflater
 * attach; it adds the root to parent itself when asked, then binds.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.activity_chat_room, written in the form of a generated one. */
public final class ActivityChatRoomBinding {
    private final RecyclerView rootView;

    public final RecyclerView recChatRoom;

    private ActivityChatRoomBinding(RecyclerView rootView, RecyclerView recChatRoom) {
        this.rootView = rootView;
        this.recChatRoom = recChatRoom;
    }

    public RecyclerView getRoot() {
        return rootView;
    }

    public static ActivityChatRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChatRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_chat_room, parent, false);
        if (attachToParent) {
            // Attached by hand after inflation, so parent must be non-null whenever attachToParent
            // is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChatRoomBinding bind(View rootView) {
        // Null is rejected up front, with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the layout's root is not a RecyclerView.
        return new ActivityChatRoomBinding((RecyclerView) rootView, (RecyclerView) rootView);
    }
}
