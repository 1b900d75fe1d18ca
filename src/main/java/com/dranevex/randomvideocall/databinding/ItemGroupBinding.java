/*
 * Binds the group item layout and exposes its LinearLayout root both through getRoot and as the
 * public field main, alongside three TextViews. Both inflate overloads end in bind. bind finds the
 * text views in a fixed order and throws naming the first missing ID.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.item_group, written in the form of a generated one. */
public final class ItemGroupBinding {
    private final LinearLayout rootView;

    /**
     * Never looked up by ID, because bind passes the root for it, so main and getRoot() are always
     * the same object.
     */
    public final LinearLayout main;
    public final TextView txtName;
    public final TextView txtTitle;
    public final TextView txtOnline;

    /**
     * Private, so only bind creates instances, and bind passes only non-null views.
     */
    private ItemGroupBinding(LinearLayout rootView, LinearLayout main, TextView txtName, TextView txtTitle, TextView txtOnline) {
        this.rootView = rootView;
        this.main = main;
        this.txtName = txtName;
        this.txtTitle = txtTitle;
        this.txtOnline = txtOnline;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attach is false in the inflate call, so a parent only supplies layout params. addView needs
     * a non-null parent when attachToParent is true.
     */
    public static ItemGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGroupBinding bind(View rootView) {
        int id;
        // Only the three text views are searched, in the order txtName, txtTitle, txtOnline. If
        // txtTitle is missing, id is left at R.id.txtTitle and txtOnline is never searched.
        missingId: {
            id = R.id.txtName;
            TextView txtName = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtName == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            TextView txtTitle = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }
            id = R.id.txtOnline;
            TextView txtOnline = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtOnline == null) {
                break missingId;
            }
            // Passing rootView twice is what makes main and the root identical, and both casts
            // fail if the top view is not a LinearLayout.
            return new ItemGroupBinding((LinearLayout) rootView, (LinearLayout) rootView, txtName, txtTitle, txtOnline);
        }
        // The message ends in the missing entry's name, for example "id/txtTitle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
