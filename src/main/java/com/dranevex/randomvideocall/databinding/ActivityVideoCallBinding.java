/*
 * Binds the video-call screen, a FrameLayout root holding several call-control image buttons, a
 * local SurfaceView, an ExoPlayer PlayerView, a progress bar, a controls container and a generic
 * area view. bind resolves all ten children in one fixed order and builds the binding only if
 * every one is found. If one is missing, bind throws with the resource name of the first ID that
 * could not be found. Callers then reach each view through a public final field, and the root
 * through getRoot, so lookups are paid once per inflation.
 */
package com.dranevex.randomvideocall.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;

import com.dranevex.randomvideocall.R;
import com.google.android.exoplayer2.ui.PlayerView;

import views.ViewFinder;

/** View binding for R.layout.activity_video_call, written in the form of a generated one. */
public final class ActivityVideoCallBinding {
    /**
     * This root is a FrameLayout, so the cast in bind needs the layout's top view to be a
     * FrameLayout or a subclass of it.
     */
    private final FrameLayout rootView;

    /**
     * The button fields are typed AppCompatImageButton, so each layout element must be that class
     * or a subclass, or the cast in bind throws ClassCastException.
     */
    public final AppCompatImageButton btnCallEnd;

    public final AppCompatImageButton btnCamera;

    public final AppCompatImageButton btnMic;

    public final AppCompatImageButton btnMore;

    public final AppCompatImageButton btnSpeaker;

    /**
     * The cast needs a SurfaceView, or a subclass of it, in the layout under this ID.
     */
    public final SurfaceView localPreview;

    public final LinearLayout loutControls;

    /**
     * Typed as ExoPlayer's PlayerView, so the layout element with this ID must be that class for
     * the cast in bind to succeed.
     */
    public final PlayerView playerView;

    public final ProgressBar progressCircular;

    /**
     * Held as a plain View, so bind does no cast and any view type with this ID is accepted.
     */
    public final View videoArea;

    /**
     * Private, so only bind creates instances, and bind passes only non-null views.
     */
    private ActivityVideoCallBinding(FrameLayout rootView, AppCompatImageButton btnCallEnd, AppCompatImageButton btnCamera, AppCompatImageButton btnMic, AppCompatImageButton btnMore, AppCompatImageButton btnSpeaker, SurfaceView localPreview, LinearLayout loutControls, PlayerView playerView, ProgressBar progressCircular, View videoArea) {
        this.rootView = rootView;
        this.btnCallEnd = btnCallEnd;
        this.btnCamera = btnCamera;
        this.btnMic = btnMic;
        this.btnMore = btnMore;
        this.btnSpeaker = btnSpeaker;
        this.localPreview = localPreview;
        this.loutControls = loutControls;
        this.playerView = playerView;
        this.progressCircular = progressCircular;
        this.videoArea = videoArea;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityVideoCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attach false even when a parent is given, so the parent only
     * supplies layout params. addView then attaches it and needs a non-null parent when
     * attachToParent is true.
     */
    public static ActivityVideoCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVideoCallBinding bind(View rootView) {
        int id;
        // The ten lookups follow the field order, and a null result breaks out with id still
        // holding that ID. For example, if localPreview is missing, the five buttons are found, id
        // is R.id.localPreview at the break, and the four lookups after it are skipped.
        missingId: {
            id = R.id.btnCallEnd;
            AppCompatImageButton btnCallEnd = (AppCompatImageButton) ViewFinder.findChildView(rootView, id);
            if (btnCallEnd == null) {
                break missingId;
            }
            id = R.id.btnCamera;
            AppCompatImageButton btnCamera = (AppCompatImageButton) ViewFinder.findChildView(rootView, id);
            if (btnCamera == null) {
                break missingId;
            }
            id = R.id.btnMic;
            AppCompatImageButton btnMic = (AppCompatImageButton) ViewFinder.findChildView(rootView, id);
            if (btnMic == null) {
                break missingId;
            }
            id = R.id.btnMore;
            AppCompatImageButton btnMore = (AppCompatImageButton) ViewFinder.findChildView(rootView, id);
            if (btnMore == null) {
                break missingId;
            }
            id = R.id.btnSpeaker;
            AppCompatImageButton btnSpeaker = (AppCompatImageButton) ViewFinder.findChildView(rootView, id);
            if (btnSpeaker == null) {
                break missingId;
            }
            id = R.id.localPreview;
            SurfaceView localPreview = (SurfaceView) ViewFinder.findChildView(rootView, id);
            if (localPreview == null) {
                break missingId;
            }
            id = R.id.loutControls;
            LinearLayout loutControls = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (loutControls == null) {
                break missingId;
            }
            id = R.id.playerView;
            PlayerView playerView = (PlayerView) ViewFinder.findChildView(rootView, id);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.progressCircular;
            ProgressBar progressCircular = (ProgressBar) ViewFinder.findChildView(rootView, id);
            if (progressCircular == null) {
                break missingId;
            }
            id = R.id.videoArea;
            // This is the only lookup without a cast, matching the plain View field.
            View videoArea = ViewFinder.findChildView(rootView, id);
            if (videoArea == null) {
                break missingId;
            }
            // Only reached when all ten lookups returned non-null.
            return new ActivityVideoCallBinding((FrameLayout) rootView, btnCallEnd, btnCamera, btnMic, btnMore, btnSpeaker, localPreview, loutControls, playerView, progressCircular, videoArea);
        }
        // The message carries the package:type/entry name of the first missing ID, for example one
        // ending in "id/localPreview".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
