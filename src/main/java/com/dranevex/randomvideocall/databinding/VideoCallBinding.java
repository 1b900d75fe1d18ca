/*
 * Groups the views of the live video call screen: the root, the call-end, microphone, video and
 * more buttons, the controls row and a GLSurfaceView. Unlike the other bindings it has no inflate
 * or bind, so nothing here checks that a view exists. Whatever the caller passes, null included,
 * is stored as it is. getRoot returns rootView, which is passed separately from rootLayout.
 */
package com.dranevex.randomvideocall.databinding;

import android.opengl.GLSurfaceView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * View binding for R.layout.activity_live_video_call. LiveVideoCallActivity looks its views up
 * itself and hands them to the constructor.
 */
public final class VideoCallBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout rootLayout;
    public final AppCompatImageButton btnCallEnd;
    public final AppCompatImageButton btnMicroPhone;
    public final AppCompatImageView btnMore;
    public final AppCompatImageButton btnVideo;
    public final LinearLayout loutControls;
    public final GLSurfaceView videoView;

    public VideoCallBinding(RelativeLayout rootView, RelativeLayout rootLayout, AppCompatImageButton btnCallEnd,
            AppCompatImageButton btnMicroPhone, AppCompatImageView btnMore, AppCompatImageButton btnVideo,
            LinearLayout loutControls, GLSurfaceView videoView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.btnCallEnd = btnCallEnd;
        this.btnMicroPhone = btnMicroPhone;
        this.btnMore = btnMore;
        this.btnVideo = btnVideo;
        this.loutControls = loutControls;
        this.videoView = videoView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
