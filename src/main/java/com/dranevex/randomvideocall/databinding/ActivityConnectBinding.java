/*
 * Binds activity_connect by finding its two TextViews under the root. Inside the labelled block,
 * id always holds the view currently being looked up. The first missing view breaks out, and its
 * name goes into the exception thrown after the block.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.activity_connect, written in the form of a generated one. */
public final class ActivityConnectBinding {
    private final LinearLayout rootView;

    public final TextView countdownText;
    public final TextView onlineText;

    private ActivityConnectBinding(LinearLayout rootView, TextView countdownText, TextView onlineText) {
        this.rootView = rootView;
        this.countdownText = countdownText;
        this.onlineText = onlineText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityConnectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_connect, parent, false);
        // With attachToParent true and a null parent, addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityConnectBinding bind(View rootView) {
        int id;
        // Only the return inside this block avoids the throw; any break leaves id at the view that
        // was not found.
        missingId: {
            id = R.id.countdownText;
            TextView countdownText = (TextView) ViewFinder.findChildView(rootView, id);
            if (countdownText == null) {
                break missingId;
            }
            id = R.id.onlineText;
            TextView onlineText = (TextView) ViewFinder.findChildView(rootView, id);
            if (onlineText == null) {
                break missingId;
            }
            return new ActivityConnectBinding((LinearLayout) rootView, countdownText, onlineText);
        }
        // getResourceName turns the int id into a readable name, such as one ending in
        // id/onlineText, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
