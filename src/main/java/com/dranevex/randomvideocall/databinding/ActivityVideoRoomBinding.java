/*
 * Binds the video-room layout, whose top view is itself a RecyclerView. No child lookup is done,
 * so the root and the recVideoRoom field are one object. Both inflate overloads end in bind.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.activity_video_room, written in the form of a generated one. */
public final class ActivityVideoRoomBinding {
    private final RecyclerView rootView;

    /**
     * The same instance that getRoot returns, not a separate child view.
     */
    public final RecyclerView recVideoRoom;

    private ActivityVideoRoomBinding(RecyclerView rootView, RecyclerView recVideoRoom) {
        this.rootView = rootView;
        this.recVideoRoom = recVideoRoom;
    }

    public RecyclerView getRoot() {
        return rootView;
    }

    public static ActivityVideoRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attach is false in the inflate call, so a parent only lends layout params. addView attaches
     * the root and needs a non-null parent when attachToParent is true.
     */
    public static ActivityVideoRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVideoRoomBinding bind(View rootView) {
        // A null root is the only failure checked, and it throws an NPE with message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Passing rootView twice is what makes recVideoRoom and getRoot() identical. If the
        // layout's top view is not a RecyclerView, ClassCastException is thrown.
        return new ActivityVideoRoomBinding((RecyclerView) rootView, (RecyclerView) rootView);
    }
}
