/*
 * Binds the native-ad layout, a FrameLayout root with one FrameLayout child that is exposed as
 * content. Both inflate overloads end in bind. bind either finds that child by ID or throws with
 * the ID's resource name.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.ad_native, written in the form of a generated one. */
public final class AdNativeBinding {
    private final FrameLayout rootView;

    /**
     * Found by ID beneath the root rather than taken from the root, so it is a separate view from
     * the one getRoot returns.
     */
    public final FrameLayout content;

    private AdNativeBinding(FrameLayout rootView, FrameLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static AdNativeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attach is false in the inflate call even with a parent, so the parent only supplies layout
     * params. addView needs a non-null parent when attachToParent is true.
     */
    public static AdNativeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ad_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdNativeBinding bind(View rootView) {
        int id;
        // id is set before the lookup so that the break leaves it available for the exception
        // message.
        missingId: {
            id = R.id.content;
            FrameLayout content = (FrameLayout) ViewFinder.findChildView(rootView, id);
            if (content == null) {
                break missingId;
            }
            // Both casts require FrameLayout, or a subclass of it, in the layout, otherwise
            // ClassCastException is thrown.
            return new AdNativeBinding((FrameLayout) rootView, content);
        }
        // getResourceName gives the package:type/entry form, so a missing child yields a message
        // ending in "id/content".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
