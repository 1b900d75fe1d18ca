/*
 * Inflates or wraps the splash layout, which has no child views to bind, so only its LinearLayout
 * root is exposed, through getRoot. Both inflate overloads end in bind, so every path yields the
 * same wrapper.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.activity_splash, written in the form of a generated one. */
public final class ActivitySplashBinding {
    private final LinearLayout rootView;


    private ActivitySplashBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attach is always false in the inflate call, so the parent only lends layout params.
     * Attaching is done by addView, which needs a non-null parent when attachToParent is true.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashBinding bind(View rootView) {
        // With no child lookups there is no missing-ID path, so only a null root is rejected, with
        // an NPE whose message is "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // ClassCastException if the inflated top view is not a LinearLayout.
        return new ActivitySplashBinding((LinearLayout) rootView);
    }
}
