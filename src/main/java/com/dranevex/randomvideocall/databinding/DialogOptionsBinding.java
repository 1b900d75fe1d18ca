/*
 * Binds the options dialog layout, three option text views and a close button beneath a
 * LinearLayout root, and exposes them as public final fields. Both inflate overloads end in bind.
 * bind resolves the four children in a fixed order and throws at the first one it cannot find,
 * naming its ID. A binding therefore exists only when all four views are present with the expected
 * types.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.dialog_options, written in the form of a generated one. */
public final class DialogOptionsBinding {
    private final LinearLayout rootView;

    /**
     * Typed TextView, and since Button extends TextView, the cast in bind also accepts a Button
     * under these IDs.
     */
    public final TextView optionFirst;
    public final TextView optionSecond;
    public final TextView optionThird;
    /**
     * The cast needs a Button, or a subclass of it, under this ID, otherwise ClassCastException is
     * thrown.
     */
    public final Button btnClose;

    /**
     * Private, so only bind creates instances, always with all four views non-null.
     */
    private DialogOptionsBinding(LinearLayout rootView, TextView optionFirst, TextView optionSecond, TextView optionThird, Button btnClose) {
        this.rootView = rootView;
        this.optionFirst = optionFirst;
        this.optionSecond = optionSecond;
        this.optionThird = optionThird;
        this.btnClose = btnClose;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attach false, so a given parent only supplies layout params. The
     * explicit addView needs a non-null parent when attachToParent is true.
     */
    public static DialogOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogOptionsBinding bind(View rootView) {
        int id;
        // The three options are searched before btnClose, and id tracks the current one. For
        // example, with optionThird missing, the first two are found, the break leaves id at
        // R.id.optionThird, and btnClose is never searched.
        missingId: {
            id = R.id.optionFirst;
            TextView optionFirst = (TextView) ViewFinder.findChildView(rootView, id);
            if (optionFirst == null) {
                break missingId;
            }
            id = R.id.optionSecond;
            TextView optionSecond = (TextView) ViewFinder.findChildView(rootView, id);
            if (optionSecond == null) {
                break missingId;
            }
            id = R.id.optionThird;
            TextView optionThird = (TextView) ViewFinder.findChildView(rootView, id);
            if (optionThird == null) {
                break missingId;
            }
            id = R.id.btnClose;
            Button btnClose = (Button) ViewFinder.findChildView(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            return new DialogOptionsBinding((LinearLayout) rootView, optionFirst, optionSecond, optionThird, btnClose);
        }
        // The message ends in the missing entry's name, for example "id/optionThird".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
