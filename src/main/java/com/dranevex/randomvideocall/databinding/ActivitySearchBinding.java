/*
 * Inflates or wraps the search layout, which has no child views to bind, so only its LinearLayout
 * root is exposed, through getRoot. Both inflate overloads end in bind, so every path yields the
 * same kind of wrapper.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.activity_search, written in the form of a generated one. */
public final class ActivitySearchBinding {
    private final LinearLayout rootView;


    private ActivitySearchBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent only supplies layout params because attach is false here. Adding to the
     * parent happens only through the explicit addView, which needs a non-null parent.
     */
    public static ActivitySearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySearchBinding bind(View rootView) {
        // There are no child lookups and so no missing-ID path, and the only check is on the root
        // itself. A null root throws an NPE whose message is just "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // ClassCastException if the inflated top view is not a LinearLayout.
        return new ActivitySearchBinding((LinearLayout) rootView);
    }
}
