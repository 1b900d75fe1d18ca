/*
 * Binds the report bottom-sheet layout and gives callers its cancel and report MaterialButtons as
 * fields over a LinearLayout root. Both inflate overloads end in bind. bind looks up cancel first,
 * then report, and builds the binding only when both exist. Otherwise bind throws with the
 * resource name of the first one missing.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dranevex.randomvideocall.R;
import com.google.android.material.button.MaterialButton;

import views.ViewFinder;

/** View binding for R.layout.bottom_sheet_report, written in the form of a generated one. */
public final class BottomSheetReportBinding {
    private final LinearLayout rootView;

    /**
     * Typed MaterialButton, so the cast in bind needs that class or a subclass in the layout. A
     * plain Button with this ID would throw ClassCastException.
     */
    public final MaterialButton btnCancel;

    public final MaterialButton btnReport;

    /**
     * Private, so only bind creates instances, and bind passes only non-null buttons.
     */
    private BottomSheetReportBinding(LinearLayout rootView, MaterialButton btnCancel, MaterialButton btnReport) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnReport = btnReport;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static BottomSheetReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attach is always false in the inflate call, so the parent only lends layout params. The
     * explicit addView needs a non-null parent when attachToParent is true.
     */
    public static BottomSheetReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetReportBinding bind(View rootView) {
        int id;
        // Lookups run cancel before report. If btnCancel is missing, btnReport is never searched,
        // and the message names btnCancel even when both are absent.
        missingId: {
            id = R.id.btnCancel;
            MaterialButton btnCancel = (MaterialButton) ViewFinder.findChildView(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btnReport;
            MaterialButton btnReport = (MaterialButton) ViewFinder.findChildView(rootView, id);
            if (btnReport == null) {
                break missingId;
            }
            return new BottomSheetReportBinding((LinearLayout) rootView, btnCancel, btnReport);
        }
        // The resource name has the package:type/entry form, so the message ends in "id/btnCancel"
        // or "id/btnReport".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
