/*
 * Holds typed references to the views of the item_room row so callers can fill them without
 * repeated lookups. inflate builds the row from R.layout.item_room and hands it to bind. bind
 * finds each required child by id through ViewFinder and fails on the first one that is absent.
 * The root LinearLayout is stored twice, as the private root and as the public main field.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.item_room, written in the form of a generated one. */
public final class ItemRoomBinding {
    private final LinearLayout rootView;

    public final LinearLayout main;
    public final ImageView imgRoom;
    public final TextView txtName;
    public final TextView txtTitle;
    public final TextView txtCountry;
    public final TextView txtOnline;

    private ItemRoomBinding(LinearLayout rootView, LinearLayout main, ImageView imgRoom, TextView txtName, TextView txtTitle, TextView txtCountry, TextView txtOnline) {
        this.rootView = rootView;
        this.main = main;
        this.imgRoom = imgRoom;
        this.txtName = txtName;
        this.txtTitle = txtTitle;
        this.txtCountry = txtCountry;
        this.txtOnline = txtOnline;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from one and is not attached
     * anywhere.
     */
    public static ItemRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and then adds the view by hand, so a true attachToParent
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRoomBinding bind(View rootView) {
        int id;
        // id always holds the id looked up last, so a break out of this block reports exactly the
        // view that was missing. The lookups run in the order written and stop at the first gap.
        missingId: {
            id = R.id.imgRoom;
            // A view with this id but of another type makes the cast throw ClassCastException
            // rather than count as missing.
            ImageView imgRoom = (ImageView) ViewFinder.findChildView(rootView, id);
            if (imgRoom == null) {
                break missingId;
            }
            id = R.id.txtName;
            TextView txtName = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtName == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            TextView txtTitle = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }
            id = R.id.txtCountry;
            TextView txtCountry = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtCountry == null) {
                break missingId;
            }
            id = R.id.txtOnline;
            TextView txtOnline = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtOnline == null) {
                break missingId;
            }
            // The root must itself be a LinearLayout, and it fills both rootView and main.
            return new ItemRoomBinding((LinearLayout) rootView, (LinearLayout) rootView, imgRoom, txtName, txtTitle, txtCountry, txtOnline);
        }
        // getResourceName gives the full package:id/name form of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
