/*
 * Binds the item_user_action row, whose layout root is itself the TextView, so no child lookup is
 * done. bind casts the root and stores it both as the root and as txtUserAction.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.item_user_action, written in the form of a generated one. */
public final class ItemUserActionBinding {
    private final TextView rootView;

    public final TextView txtUserAction;

    private ItemUserActionBinding(TextView rootView, TextView txtUserAction) {
        this.rootView = rootView;
        this.txtUserAction = txtUserAction;
    }

    public TextView getRoot() {
        return rootView;
    }

    public static ItemUserActionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserActionBinding bind(View rootView) {
        // Unlike the other bindings, null input fails here with the message rootView, before any
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a TextView makes this cast throw ClassCastException.
        return new ItemUserActionBinding((TextView) rootView, (TextView) rootView);
    }
}
