/*
 * Binds activity_login with the same two views as the group login binding, a login button and a
 * progress bar, looked up in that order under the root. A missing view is named through id in the
 * exception after the labelled block. inflate attaches to parent itself only when asked.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.activity_login, written in the form of a generated one. */
public final class ActivityLoginBinding {
    private final LinearLayout rootView;

    public final Button btnLogin;
    public final ProgressBar progressBar;

    private ActivityLoginBinding(LinearLayout rootView, Button btnLogin, ProgressBar progressBar) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.progressBar = progressBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // Only when attachToParent is true, and a null parent then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View rootView) {
        int id;
        // A break leaves id at the first missing view, and only the return inside avoids the
        // exception.
        missingId: {
            id = R.id.btnLogin;
            Button btnLogin = (Button) ViewFinder.findChildView(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // The root cast throws if the layout's root is not a LinearLayout.
            return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, progressBar);
        }
        // For example, a missing progressBar gives a name ending in id/progressBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
