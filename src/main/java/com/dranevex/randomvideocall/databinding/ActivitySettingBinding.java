/*
 * Binds the settings layout and gives callers its buttons as public final fields, all resolved
 * once when the binding is built. Both inflate overloads end in bind. bind looks each button up in
 * a fixed order and stops at the first one it cannot find, turning that ID into an exception
 * message. A binding object therefore exists only when every button was present and had the
 * expected type.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.activity_setting, written in the form of a generated one. */
public final class ActivitySettingBinding {
    /**
     * Kept private and returned by getRoot, and the button fields are all found beneath it.
     */
    private final LinearLayout rootView;

    public final Button btnWebsite;
    public final Button btnShare;
    public final Button btnTerms;
    public final Button btnBack;
    public final Button btnRate;

    /**
     * Private, so instances come only from bind, which passes only non-null views.
     */
    private ActivitySettingBinding(LinearLayout rootView, Button btnWebsite, Button btnShare, Button btnTerms, Button btnBack, Button btnRate) {
        this.rootView = rootView;
        this.btnWebsite = btnWebsite;
        this.btnShare = btnShare;
        this.btnTerms = btnTerms;
        this.btnBack = btnBack;
        this.btnRate = btnRate;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attach is false in the inflate call even when a parent is given, so the parent only supplies
     * layout params. Attaching is done by addView, which needs a non-null parent when
     * attachToParent is true.
     */
    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingBinding bind(View rootView) {
        int id;
        // The lookups run in field order, and id is updated before each one. For example, if
        // btnWebsite and btnShare are found but btnTerms is not, the break leaves id at
        // R.id.btnTerms and btnBack and btnRate are never searched.
        missingId: {
            id = R.id.btnWebsite;
            Button btnWebsite = (Button) ViewFinder.findChildView(rootView, id);
            if (btnWebsite == null) {
                break missingId;
            }
            id = R.id.btnShare;
            Button btnShare = (Button) ViewFinder.findChildView(rootView, id);
            if (btnShare == null) {
                break missingId;
            }
            id = R.id.btnTerms;
            Button btnTerms = (Button) ViewFinder.findChildView(rootView, id);
            if (btnTerms == null) {
                break missingId;
            }
            id = R.id.btnBack;
            Button btnBack = (Button) ViewFinder.findChildView(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btnRate;
            Button btnRate = (Button) ViewFinder.findChildView(rootView, id);
            if (btnRate == null) {
                break missingId;
            }
            return new ActivitySettingBinding((LinearLayout) rootView, btnWebsite, btnShare, btnTerms, btnBack, btnRate);
        }
        // getResourceName returns the full package:type/entry form. With btnTerms missing, the
        // message therefore ends in "id/btnTerms".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
