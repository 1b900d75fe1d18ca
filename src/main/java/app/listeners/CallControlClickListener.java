/*
 * Handles taps on the live video call controls; the int passed to the constructor picks which
 * control this instance serves. Modes 0 and 1 toggle the local audio or video track, swap the
 * button icon, then flip the activity's matching enabled flag. Mode 2 opens the report popup
 * anchored on the tapped view, mode 3 asks for end-call confirmation, and mode 4 confirms a
 * report, then releases the call and finishes the activity. Any other mode dismisses the bottom
 * sheet if it is showing. All state read and written lives on the shared LiveVideoCallActivity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import app.camera.ReportMenuListener;
import com.dranevex.randomvideocall.databinding.VideoCallBinding;

import com.dranevex.randomvideocall.R;
import com.dranevex.randomvideocall.activities.LiveVideoCallActivity;

import kotlin.jvm.internal.Intrinsics;
import org.webrtc.MediaStreamTrack;

public final class CallControlClickListener implements View.OnClickListener {

    /**
     * Chooses the onClick branch; values 0 to 4 have their own branches and every other value
     * falls to the bottom-sheet dismissal.
     */
    public final int mode;
    public final LiveVideoCallActivity activity;

    public CallControlClickListener(@NonNull LiveVideoCallActivity activity, int t) {
        super();
        this.mode = t;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                LiveVideoCallActivity activity = this.activity;
                int defaultValue = LiveVideoCallActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The flag still holds the state from before this tap. When audio is on, the track
                // is disabled and the mic-off icon shown; the flag is flipped only after the icon
                // update at the end of the branch.
                if (activity.isLocalAudioEnabled) {
                    MediaStreamTrack mediaStreamTrack = activity.audioTrack;
                    // Throws NullPointerException if the audio track has not been created yet.
                    Intrinsics.checkNotNull(mediaStreamTrack);
                    mediaStreamTrack.setEnabled(false);
                    VideoCallBinding binding = activity.binding;
                    // A null binding means the activity's lateinit view binding was never set,
                    // which throws UninitializedPropertyAccessException instead of skipping the
                    // icon change.
                    if (binding != null) {
                        ((AppCompatImageButton) binding.btnMicroPhone).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_mic_off));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    MediaStreamTrack mediaStreamTrack2 = activity.audioTrack;
                    Intrinsics.checkNotNull(mediaStreamTrack2);
                    mediaStreamTrack2.setEnabled(true);
                    VideoCallBinding binding2 = activity.binding;
                    if (binding2 != null) {
                        ((AppCompatImageButton) binding2.btnMicroPhone).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_mic_on));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Flipping after the track change keeps the flag in step with the track: if it was
                // true, the track was just disabled and the flag becomes false.
                activity.isLocalAudioEnabled = !activity.isLocalAudioEnabled;
                return;
            }
            case 1: {
                LiveVideoCallActivity activity = this.activity;
                int defaultValue = LiveVideoCallActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same pattern as the audio branch, applied to the video track and the btnVideo
                // icon.
                if (activity.isLocalVideoEnabled) {
                    MediaStreamTrack mediaStreamTrack3 = activity.videoTrack;
                    Intrinsics.checkNotNull(mediaStreamTrack3);
                    mediaStreamTrack3.setEnabled(false);
                    VideoCallBinding binding3 = activity.binding;
                    if (binding3 != null) {
                        ((AppCompatImageButton) binding3.btnVideo).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_video_off));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    MediaStreamTrack mediaStreamTrack4 = activity.videoTrack;
                    Intrinsics.checkNotNull(mediaStreamTrack4);
                    mediaStreamTrack4.setEnabled(true);
                    VideoCallBinding binding4 = activity.binding;
                    if (binding4 != null) {
                        ((AppCompatImageButton) binding4.btnVideo).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_video_on));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                activity.isLocalVideoEnabled = !activity.isLocalVideoEnabled;
                return;
            }
            case 2: {
                LiveVideoCallActivity liveVideoCallActivity = this.activity;
                int i = LiveVideoCallActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(liveVideoCallActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");

                // The popup is anchored to the tapped view, and menu choices go to a
                // ReportMenuListener bound to the same activity.
                PopupMenu popupMenu = new PopupMenu(liveVideoCallActivity, view);
                popupMenu.getMenuInflater().inflate(R.menu.report_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new ReportMenuListener(liveVideoCallActivity));
                popupMenu.show();
                return;
            }
            case 3: {
                LiveVideoCallActivity activity = this.activity;
                int defaultValue = LiveVideoCallActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.showEndCallConfirmation();
                return;
            }
            case 4: {
                LiveVideoCallActivity activity = this.activity;
                int defaultValue = LiveVideoCallActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Toast.makeText(activity, "User reported successfully!", Toast.LENGTH_SHORT).show();
                // The toast is shown first, using the activity as context; then the call is
                // released before the activity finishes.
                activity.releaseCall();
                activity.finish();
                return;
            }
            default: {
                LiveVideoCallActivity activity = this.activity;
                int defaultValue = LiveVideoCallActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Dialog dialog = activity.bottomSheetDialog;
                // Dismisses only when the dialog exists and is visible, so a tap with no sheet
                // open does nothing.
                if (dialog != null && dialog.isShowing()) {
                    Dialog bottomSheetDialog = activity.bottomSheetDialog;
                    Intrinsics.checkNotNull(bottomSheetDialog);
                    bottomSheetDialog.dismiss();
                }
            }

        }
    }

}
