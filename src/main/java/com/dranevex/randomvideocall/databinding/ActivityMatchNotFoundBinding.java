/*
 * Inflates or wraps the match-not-found layout and hands callers its retry button as a field, so
 * they need no lookups of their own. Both inflate overloads end in bind. bind looks the button up
 * under the root and either builds the binding or throws with the button ID's resource name.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.activity_match_not_found, written in the form of a generated one. */
public final class ActivityMatchNotFoundBinding {
    private final LinearLayout rootView;

    public final Button btnRetry;

    private ActivityMatchNotFoundBinding(LinearLayout rootView, Button btnRetry) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach, so the returned root has no layout params from a parent and
     * the caller must add getRoot() to a hierarchy itself.
     */
    public static ActivityMatchNotFoundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attach set to false, and attaching is then done by an
     * explicit addView. When attachToParent is true the parent must therefore be non-null.
     */
    public static ActivityMatchNotFoundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_match_not_found, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMatchNotFoundBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so after the break it still holds the ID that was not
        // found and the exception names that view.
        missingId: {
            id = R.id.btnRetry;
            Button btnRetry = (Button) ViewFinder.findChildView(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new ActivityMatchNotFoundBinding((LinearLayout) rootView, btnRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
