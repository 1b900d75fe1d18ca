/*
 * Binds the received-group-message item layout, a display-name text and a message text under a
 * LinearLayout root, and exposes both as fields. Both inflate overloads end in bind. bind finds
 * the display name first and the message second, and throws naming the first missing ID.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.item_group_received, written in the form of a generated one. */
public final class ItemGroupReceivedBinding {
    private final LinearLayout rootView;

    /**
     * Typed TextView, so the cast in bind accepts any TextView or subclass under this ID.
     */
    public final TextView txtDisplayName;
    public final TextView txtMsg;

    /**
     * Private, so only bind creates instances, always with both views non-null.
     */
    private ItemGroupReceivedBinding(LinearLayout rootView, TextView txtDisplayName, TextView txtMsg) {
        this.rootView = rootView;
        this.txtDisplayName = txtDisplayName;
        this.txtMsg = txtMsg;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemGroupReceivedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attach is false in the inflate call, so a given parent only supplies layout params. addView
     * needs a non-null parent when attachToParent is true.
     */
    public static ItemGroupReceivedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_group_received, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGroupReceivedBinding bind(View rootView) {
        int id;
        // txtDisplayName is searched first. If it is missing, txtMsg is never searched, and the
        // message names txtDisplayName even when both are absent.
        missingId: {
            id = R.id.txtDisplayName;
            TextView txtDisplayName = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtDisplayName == null) {
                break missingId;
            }
            id = R.id.txtMsg;
            TextView txtMsg = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtMsg == null) {
                break missingId;
            }
            return new ItemGroupReceivedBinding((LinearLayout) rootView, txtDisplayName, txtMsg);
        }
        // getResourceName returns the package:type/entry form, so the message ends in, for
        // example, "id/txtDisplayName".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
