/*
 * Binds activity_group, whose root view is the RecyclerView itself. bind only checks for null and
 * casts, so getRoot and recGroup return the same view.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.activity_group, written in the form of a generated one. */
public final class ActivityGroupBinding {
    private final RecyclerView rootView;

    public final RecyclerView recGroup;

    private ActivityGroupBinding(RecyclerView rootView, RecyclerView recGroup) {
        this.rootView = rootView;
        this.recGroup = recGroup;
    }

    public RecyclerView getRoot() {
        return rootView;
    }

    public static ActivityGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_group, parent, false);
        if (attachToParent) {
            // Added by hand after inflation, so a null parent throws when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGroupBinding bind(View rootView) {
        // Null is rejected with the parameter name as the message; a non-RecyclerView root fails
        // in the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityGroupBinding((RecyclerView) rootView, (RecyclerView) rootView);
    }
}
