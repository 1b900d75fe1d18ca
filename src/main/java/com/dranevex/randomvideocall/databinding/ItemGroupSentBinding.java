/*
 * Binds the sent-group-message item layout, a single message TextView under a LinearLayout root.
 * Both inflate overloads end in bind. bind either finds that view by ID and wraps it, or throws
 * with the ID's resource name.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.item_group_sent, written in the form of a generated one. */
public final class ItemGroupSentBinding {
    private final LinearLayout rootView;

    /**
     * Resolved once in bind, so callers reuse this reference instead of looking the view up again.
     */
    public final TextView txtMsg;

    private ItemGroupSentBinding(LinearLayout rootView, TextView txtMsg) {
        this.rootView = rootView;
        this.txtMsg = txtMsg;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemGroupSentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attach is always false in the inflate call, so a parent only lends layout params. The
     * explicit addView needs a non-null parent when attachToParent is true.
     */
    public static ItemGroupSentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_group_sent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGroupSentBinding bind(View rootView) {
        int id;
        // id is set before the lookup so the break leaves it ready for the exception message.
        missingId: {
            id = R.id.txtMsg;
            TextView txtMsg = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtMsg == null) {
                break missingId;
            }
            // ClassCastException if the root is not a LinearLayout or the found view is not a
            // TextView.
            return new ItemGroupSentBinding((LinearLayout) rootView, txtMsg);
        }
        // The message ends in the entry name, "id/txtMsg".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
