/*
 * Binds activity_main by finding its seven buttons under the root in a fixed order: video rooms,
 * chat rooms, groups, random call, settings, terms, developer. Each lookup first sets id, so the
 * first button not found breaks out of the labelled block and is named in the exception thrown
 * after it. The binding is built only when all seven exist, and inflate attaches the root to
 * parent itself when asked.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dranevex.randomvideocall.R;

import views.ViewFinder;

/** View binding for R.layout.activity_main, written in the form of a generated one. */
public final class ActivityMainBinding {
    private final LinearLayout rootView;

    public final Button btnVideoRooms;
    public final Button btnChatRooms;
    public final Button btnGroups;
    public final Button btnRandomCall;
    public final Button btnSettings;
    public final Button btnTerms;
    public final Button btnDeveloper;

    private ActivityMainBinding(LinearLayout rootView, Button btnVideoRooms, Button btnChatRooms, Button btnGroups, Button btnRandomCall, Button btnSettings, Button btnTerms, Button btnDeveloper) {
        this.rootView = rootView;
        this.btnVideoRooms = btnVideoRooms;
        this.btnChatRooms = btnChatRooms;
        this.btnGroups = btnGroups;
        this.btnRandomCall = btnRandomCall;
        this.btnSettings = btnSettings;
        this.btnTerms = btnTerms;
        this.btnDeveloper = btnDeveloper;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // Only when attachToParent is true, and parent must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        int id;
        // Only the final return leaves this block normally. Any break falls through to the throw
        // with id set to the failing lookup.
        missingId: {
            id = R.id.btnVideoRooms;
            // A view at this id that is not a Button makes the cast throw.
            Button btnVideoRooms = (Button) ViewFinder.findChildView(rootView, id);
            if (btnVideoRooms == null) {
                break missingId;
            }
            id = R.id.btnChatRooms;
            Button btnChatRooms = (Button) ViewFinder.findChildView(rootView, id);
            if (btnChatRooms == null) {
                break missingId;
            }
            id = R.id.btnGroups;
            Button btnGroups = (Button) ViewFinder.findChildView(rootView, id);
            if (btnGroups == null) {
                break missingId;
            }
            id = R.id.btnRandomCall;
            Button btnRandomCall = (Button) ViewFinder.findChildView(rootView, id);
            if (btnRandomCall == null) {
                break missingId;
            }
            id = R.id.btnSettings;
            Button btnSettings = (Button) ViewFinder.findChildView(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }
            id = R.id.btnTerms;
            Button btnTerms = (Button) ViewFinder.findChildView(rootView, id);
            if (btnTerms == null) {
                break missingId;
            }
            // The last lookup: if btnDeveloper is missing, the exception names it even though the
            // six buttons before it were found.
            id = R.id.btnDeveloper;
            Button btnDeveloper = (Button) ViewFinder.findChildView(rootView, id);
            if (btnDeveloper == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a layout with a different root type throws
            // here.
            return new ActivityMainBinding((LinearLayout) rootView, btnVideoRooms, btnChatRooms, btnGroups, btnRandomCall, btnSettings, btnTerms, btnDeveloper);
        }
        // getResourceName turns the failing int id into a full name such as one ending in
        // id/btnTerms.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
