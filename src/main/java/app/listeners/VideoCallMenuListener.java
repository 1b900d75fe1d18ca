/*
 * Serves the video call screen in two roles. As a LiveData observer, it takes the first
 * RandomVideo of a delivered list, but only while the activity has no randomVideo yet. It then
 * builds an ExoPlayer that streams AppSettings.fakeVideoUrl plus the video name into the call's
 * PlayerView. As a popup menu listener, it either opens a report bottom sheet whose buttons use
 * VideoCallClickListener actions 6 and 7, or shows a block toast and finishes. All state lives on
 * VideoCallActivity: randomVideo, mediaSource, player, binding and reportDialog.
 */
package app.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.dranevex.randomvideocall.R;
import com.dranevex.randomvideocall.activities.VideoCallActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.dranevex.randomvideocall.databinding.BottomSheetReportBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.settings.AppSettings;
import data.RandomVideo;
import com.dranevex.randomvideocall.databinding.ActivityVideoCallBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * onChanged receives a list of RandomVideo and starts the call video. onMenuItemClick handles the
 * report and block items.
 */
public final class VideoCallMenuListener implements androidx.lifecycle.Observer<Object>, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    /**
     * Both callbacks read and write this activity's fields.
     */
    public final VideoCallActivity activity;

    @Override
    public void onChanged(Object obj) {
        VideoCallActivity videoCallActivity = this.activity;
        // If no video is set yet, an empty list throws IndexOutOfBoundsException at get(0). Once
        // randomVideo is set, later deliveries are ignored even if the list changes.
        List list = (List) obj;
        int i = VideoCallActivity.$r8$clinit;
        Intrinsics.checkNotNullParameter(videoCallActivity, "this$0");
        // the first video of the list is prepared once and played in the call screen
        if (videoCallActivity.randomVideo == null) {
            videoCallActivity.randomVideo = (RandomVideo) list.get(0);
            String videoUrl = AppSettings.fakeVideoUrl;
            RandomVideo randomVideo = videoCallActivity.randomVideo;
            Intrinsics.checkNotNull(randomVideo);
            // The URL is plain concatenation of the base and the name. A null name therefore
            // becomes the text "null".
            Uri uri = Uri.parse(Intrinsics.stringPlus(videoUrl, randomVideo.name));
            Intrinsics.checkNotNullExpressionValue(uri, "parse(Utils.VIDEO_URL + randomVideo!!.name)");
            // The source is built and kept on the activity, but it is attached to the player only
            // further down.
            videoCallActivity.mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(videoCallActivity, "exoplayer-codelab")).createMediaSource(MediaItem.fromUri(uri));
            SimpleExoPlayer player = new SimpleExoPlayer.Builder(videoCallActivity).build();
            videoCallActivity.player = player;
            Intrinsics.checkNotNull(player);
            // play() is called before any media is set. It only marks the player to play when
            // ready, so playback starts after the source is prepared below.
            player.play();
            SimpleExoPlayer player2 = videoCallActivity.player;
            Intrinsics.checkNotNull(player2);
            // Passing true lets the player request and handle audio focus itself.
            player2.setAudioAttributes(AudioAttributes.DEFAULT, true);
            ActivityVideoCallBinding binding = videoCallActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((PlayerView) binding.playerView).setPlayer(videoCallActivity.player);
            SimpleExoPlayer player3 = videoCallActivity.player;
            Intrinsics.checkNotNull(player3);
            MediaSource mediaSource = videoCallActivity.mediaSource;
            Intrinsics.checkNotNull(mediaSource);
            // Any earlier entries in the playlist are removed before the single source is added,
            // leaving exactly one entry.
            player3.setMediaSource(mediaSource);
            player3.prepare();
            SimpleExoPlayer player4 = videoCallActivity.player;
            Intrinsics.checkNotNull(player4);
            // The player listener is added only after the source has been set and prepare() has been
            // called on the player.
            player4.addListener(new VideoCallPlayerListener(videoCallActivity));
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        VideoCallActivity activity = this.activity;
        int i = VideoCallActivity.$r8$clinit;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Items other than report and block do nothing but are still reported as handled, because
        // the method returns true.
        if (menuItem.getItemId() == R.id.action_report) {
            BottomSheetReportBinding sheetBinding = BottomSheetReportBinding.inflate(activity.getLayoutInflater());
            BottomSheetDialog sheet = new BottomSheetDialog(activity);
            // The sheet is stored on the activity so that VideoCallClickListener action 7 can find
            // and dismiss it. Each report click replaces the earlier reference.
            activity.reportDialog = sheet;
            Intrinsics.checkNotNull(sheet);
            sheet.setContentView(sheetBinding.getRoot());
            ((MaterialButton) sheetBinding.btnReport).setOnClickListener(new VideoCallClickListener(activity, 6));
            ((MaterialButton) sheetBinding.btnCancel).setOnClickListener(new VideoCallClickListener(activity, 7));
            Dialog dialog = activity.reportDialog;
            Intrinsics.checkNotNull(dialog);
            dialog.show();
        } else if (menuItem.getItemId() == R.id.action_block) {
            // Blocking only shows a short toast and finishes the activity; nothing is stored here.
            Toast.makeText(activity, "User blocked successfully!", 0).show();
            activity.finish();
        }
        return true;
    }

    public VideoCallMenuListener(VideoCallActivity videoCallActivity, int type) {
        // Both roles use only the activity given here.
        this.activity = videoCallActivity;
    }
}
