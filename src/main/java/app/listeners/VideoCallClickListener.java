/*
 * Click handler for the video call screen. The action number given at construction picks what it
 * does: toggle the control bar, the mic icon, the camera or the speaker, end the call, open the
 * report menu, confirm a report, or close the report sheet. Each branch reads and writes state on
 * VideoCallActivity, such as binding, micOn, cameraFacing, speakerOn, audioManager and
 * reportDialog. Action 5 attaches a VideoCallMenuListener. When its report item is picked, that
 * listener wires actions 6 and 7 to the report sheet's buttons.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.media.AudioManager;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.dranevex.randomvideocall.R;
import com.dranevex.randomvideocall.activities.VideoCallActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.dranevex.randomvideocall.databinding.ActivityVideoCallBinding;
import kotlin.jvm.internal.Intrinsics;

public final class VideoCallClickListener implements View.OnClickListener {
    /**
     * 0 controls, 1 mic, 2 camera, 3 speaker, 4 end call, 5 report menu, 6 confirm report; any
     * other value closes the report sheet.
     */
    public final int action;
    public final VideoCallActivity activity;

    @Override
    public final void onClick(View view) {
        // action selects which control of the call screen was clicked
        switch (this.action) {
            case 0:
                VideoCallActivity videoCallActivity = this.activity;
                int i = VideoCallActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(videoCallActivity, "this$0");
                ActivityVideoCallBinding binding = videoCallActivity.binding;
                // A null binding throws UninitializedPropertyAccessException naming binding, so
                // the throw null after it is never reached. The same guard is repeated before each
                // later binding read.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout linearLayout = (LinearLayout) binding.loutControls;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.loutControls");
                // 0 is View.VISIBLE and 8 is View.GONE. Only loutControls decides the toggle;
                // btnCallEnd is then set to match it, so the two always end up with the same
                // visibility.
                boolean visible = linearLayout.getVisibility() == 0;
                if (visible) {
                    ActivityVideoCallBinding binding2 = videoCallActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AppCompatImageButton appCompatImageButton = (AppCompatImageButton) binding2.btnCallEnd;
                    Intrinsics.checkNotNullExpressionValue(appCompatImageButton, "binding.btnCallEnd");
                    appCompatImageButton.setVisibility(8);
                    ActivityVideoCallBinding binding3 = videoCallActivity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayout linearLayout2 = (LinearLayout) binding3.loutControls;
                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.loutControls");
                    linearLayout2.setVisibility(8);
                    return;
                }
                // Reached when the controls are INVISIBLE or GONE; both views are made visible
                // again.
                ActivityVideoCallBinding binding4 = videoCallActivity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) binding4.btnCallEnd;
                Intrinsics.checkNotNullExpressionValue(appCompatImageButton2, "binding.btnCallEnd");
                appCompatImageButton2.setVisibility(0);
                ActivityVideoCallBinding binding5 = videoCallActivity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout linearLayout3 = (LinearLayout) binding5.loutControls;
                Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.loutControls");
                linearLayout3.setVisibility(0);
                return;
            case 1:
                VideoCallActivity videoCallActivity2 = this.activity;
                int i2 = VideoCallActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(videoCallActivity2, "this$0");
                // The icon shows the state after the click: a mic that was on now shows
                // ic_mic_off, and the reverse. This branch changes only the flag and the icon.
                boolean micOn = videoCallActivity2.micOn;
                boolean newMicOn = !micOn;
                if (micOn) {
                    ActivityVideoCallBinding binding6 = videoCallActivity2.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AppCompatImageButton appCompatImageButton3 = (AppCompatImageButton) binding6.btnMic;
                    appCompatImageButton3.setImageDrawable(ContextCompat.getDrawable(videoCallActivity2, R.drawable.ic_mic_off));
                } else {
                    ActivityVideoCallBinding binding7 = videoCallActivity2.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AppCompatImageButton appCompatImageButton4 = (AppCompatImageButton) binding7.btnMic;
                    appCompatImageButton4.setImageDrawable(ContextCompat.getDrawable(videoCallActivity2, R.drawable.ic_mic_on));
                }
                // Written after the icon is updated; for example, micOn true becomes false.
                videoCallActivity2.micOn = newMicOn;
                return;
            case 2:
                VideoCallActivity videoCallActivity3 = this.activity;
                int i3 = VideoCallActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(videoCallActivity3, "this$0");
                // cameraFacing flips between 0 and 1, and any other stored value becomes 1. It is
                // stored before switchCamera runs.
                videoCallActivity3.cameraFacing = videoCallActivity3.cameraFacing == 0 ? 1 : 0;
                videoCallActivity3.switchCamera();
                return;
            case 3:
                VideoCallActivity videoCallActivity4 = this.activity;
                int i4 = VideoCallActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(videoCallActivity4, "this$0");
                boolean speakerOn = videoCallActivity4.speakerOn;
                boolean newSpeakerOn = !speakerOn;
                if (speakerOn) {
                    // On API 23 and above, STREAM_MUSIC (3) is muted with ADJUST_MUTE (-100) and
                    // no flags. Older versions use setStreamMute instead.
                    if (Build.VERSION.SDK_INT >= 23) {
                        AudioManager audioManager = videoCallActivity4.audioManager;
                        // audioManager must be set before the speaker is toggled off, or this
                        // check throws NullPointerException.
                        Intrinsics.checkNotNull(audioManager);
                        audioManager.adjustStreamVolume(3, -100, 0);
                    } else {
                        AudioManager audioManager2 = videoCallActivity4.audioManager;
                        Intrinsics.checkNotNull(audioManager2);
                        audioManager2.setStreamMute(3, true);
                    }
                    ActivityVideoCallBinding binding8 = videoCallActivity4.binding;
                    if (binding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AppCompatImageButton appCompatImageButton5 = (AppCompatImageButton) binding8.btnSpeaker;
                    appCompatImageButton5.setImageDrawable(ContextCompat.getDrawable(videoCallActivity4, R.drawable.ic_speaker_off));
                } else {
                    // Turning the speaker back on is left to the activity's unmute method, while
                    // muting is done inline above.
                    videoCallActivity4.unmute();
                    ActivityVideoCallBinding binding9 = videoCallActivity4.binding;
                    if (binding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AppCompatImageButton appCompatImageButton6 = (AppCompatImageButton) binding9.btnSpeaker;
                    appCompatImageButton6.setImageDrawable(ContextCompat.getDrawable(videoCallActivity4, R.drawable.ic_speaker_on));
                }
                // The flag is stored only after the audio and icon changes.
                videoCallActivity4.speakerOn = newSpeakerOn;
                return;
            case 4:
                VideoCallActivity videoCallActivity5 = this.activity;
                int i5 = VideoCallActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(videoCallActivity5, "this$0");
                // Ending the call is handled entirely by the activity.
                videoCallActivity5.endCall();
                return;
            case 5:
                VideoCallActivity videoCallActivity6 = this.activity;
                int i6 = VideoCallActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(videoCallActivity6, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The popup is anchored to the clicked view. Item clicks go to
                // VideoCallMenuListener.onMenuItemClick, which handles report and block.
                PopupMenu popupMenu = new PopupMenu(videoCallActivity6, view);
                popupMenu.getMenuInflater().inflate(R.menu.report_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new VideoCallMenuListener(videoCallActivity6, 1));
                popupMenu.show();
                return;
            case 6:
                Activity activity = this.activity;
                int i7 = VideoCallActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Toast duration 0 is Toast.LENGTH_SHORT. The activity is finished right after the
                // toast is shown.
                Toast.makeText(activity, "User reported successfully!", 0).show();
                activity.finish();
                return;
            default:
                VideoCallActivity videoCallActivity8 = this.activity;
                int i8 = VideoCallActivity.$r8$clinit;
                Intrinsics.checkNotNullParameter(videoCallActivity8, "this$0");
                // The sheet is dismissed only when it exists and is showing; otherwise the click
                // does nothing.
                Dialog dialog = videoCallActivity8.reportDialog;
                if (dialog != null && dialog.isShowing()) {
                    BottomSheetDialog reportDialog = videoCallActivity8.reportDialog;
                    Intrinsics.checkNotNull(reportDialog);
                    reportDialog.dismiss();
                    return;
                }
                return;
        }
    }

    /**
     * The switch has only a default case, so every action value stores the activity the same way;
     * the value is checked only in onClick.
     */
    public VideoCallClickListener(VideoCallActivity activity, int action) {
        this.action = action;
        switch (action) {
            default:
                this.activity = activity;
                return;
        }
    }
}
