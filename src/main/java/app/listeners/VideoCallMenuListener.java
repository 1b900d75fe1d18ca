package app.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import c5.b1_2;
import c5.u0_2;

import com.dranevex.randomvideocall.R;
import com.dranevex.randomvideocall.activities.VideoCallActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import data.RandomVideoEntity;
import databinding.ActivityVideoCallBinding;
import kotlin.jvm.internal.Intrinsics;
import app.camera.d1_2;
import utils.Utils;

/**
 * a receives a list of RandomVideoEntity and starts the call video. onMenuItemClick handles the
 * report and block items.
 */
public final class VideoCallMenuListener implements androidx.lifecycle.z_2, androidx.appcompat.widget.n0_2.a_2 {
    public final VideoCallActivity activity;

    @Override
    public void a(Object obj) {
        VideoCallActivity videoCallActivity = this.activity;
        List list = (List) obj;
        int i = VideoCallActivity.$r8$clinit;
        Intrinsics.checkNotNullParameter(videoCallActivity, "this$0");
        // the first video of the list is prepared once and played in the call screen
        if (videoCallActivity.randomVideo == null) {
            videoCallActivity.randomVideo = (RandomVideoEntity) list.get(0);
            Utils.Companion companion = Utils.Companion;
            String videoUrl = Utils.VIDEO_URL;
            RandomVideoEntity randomVideo = videoCallActivity.randomVideo;
            Intrinsics.checkNotNull(randomVideo);
            Uri uri = Uri.parse(Intrinsics.stringPlus(videoUrl, randomVideo.name));
            Intrinsics.checkNotNullExpressionValue(uri, "parse(Utils.VIDEO_URL + randomVideo!!.name)");
            s6.q_2 dataSourceFactory = new s6.q_2(videoCallActivity, "exoplayer-codelab");
            i5.g_2 extractorsFactory = new i5.g_2();
            d1_2 extractorFactory = new d1_2(extractorsFactory);
            h5.c_2 drmProvider = new h5.c_2();
            s6.s_2 loadErrorPolicy = new s6.s_2();
            int itemInit = c5.e0_2.f;
            c5.e0_2.c_2 itemBuilder = new c5.e0_2.c_2();
            itemBuilder.b = uri;
            c5.e0_2 mediaItem = itemBuilder.a();
            Objects.requireNonNull(mediaItem.b);
            c5.e0_2.g_2 properties = mediaItem.b;
            Object tag = properties.h;
            c5.e0_2.e_2 drmConfig = properties.c;
            h5.k_2 drmManager = h5.k_2.a;
            if (drmConfig != null && t6.d0_2.a >= 18) {
                // The cached value in drmProvider.c is rebuilt only when this item's config
                // differs from drmProvider.b. The lock keeps the compare and the replace together.
                synchronized (drmProvider.a) {
                    if (!t6.d0_2.a(drmConfig, drmProvider.b)) {
                        drmProvider.b = drmConfig;
                        drmProvider.c = drmProvider.a(drmConfig);
                    }
                    drmManager = drmProvider.c;
                    Objects.requireNonNull(drmManager);
                }
            }
            videoCallActivity.mediaSource = new c6.y_2(mediaItem, dataSourceFactory, extractorFactory, drmManager, loadErrorPolicy, 1048576, null);
            b1_2.b_2 playerBuilder = new b1_2.b_2(videoCallActivity);
            t6.a_2.d(!playerBuilder.s);
            playerBuilder.s = true;
            b1_2 player = new b1_2(playerBuilder);
            videoCallActivity.player = player;
            Intrinsics.checkNotNull(player);
            player.l0();
            int focus = player.n.e(true, player.z());
            player.k0(true, focus, b1_2.e0(true, focus));
            b1_2 player2 = videoCallActivity.player;
            Intrinsics.checkNotNull(player2);
            e5.d_2 audioAttributes = e5.d_2.f;
            player2.l0();
            if (!player2.K) {
                if (!t6.d0_2.a(player2.D, audioAttributes)) {
                    player2.D = audioAttributes;
                    player2.h0(1, 3, audioAttributes);
                    player2.o.c(t6.d0_2.s(1));
                    player2.l.n(audioAttributes);
                    for (e5.f_2 audioListener : player2.h) {
                        audioListener.n(audioAttributes);
                    }
                }
                player2.n.c(audioAttributes);
                boolean playWhenReady = player2.j();
                int focus2 = player2.n.e(playWhenReady, player2.z());
                player2.k0(playWhenReady, focus2, b1_2.e0(playWhenReady, focus2));
            }
            ActivityVideoCallBinding binding = videoCallActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((PlayerView) binding.playerView).setPlayer(videoCallActivity.player);
            b1_2 player3 = videoCallActivity.player;
            Intrinsics.checkNotNull(player3);
            c6.q_2 mediaSource = videoCallActivity.mediaSource;
            Intrinsics.checkNotNull(mediaSource);
            player3.l0();
            List<c6.q_2> sources = Collections.singletonList(mediaSource);
            player3.l0();
            c5.w_2 playerImpl = player3.d;
            playerImpl.e0();
            playerImpl.T();
            playerImpl.w++;
            // Any earlier entries in playerImpl.l are removed before the single source is added,
            // leaving exactly one entry.
            if (!playerImpl.l.isEmpty()) {
                playerImpl.l0(0, playerImpl.l.size());
            }
            ArrayList<c5.l0_2.c_2> holders = new ArrayList<>();
            // Each source gets a holder, and an entry is added at the same index, so holders and
            // playerImpl.l stay in the same order.
            for (int i2 = 0; i2 < sources.size(); i2++) {
                c5.l0_2.c_2 holder = new c5.l0_2.c_2(sources.get(i2), playerImpl.m);
                holders.add(holder);
                playerImpl.l.add(i2 + 0, new c5.w_2.a_2(holder.b, holder.a.n));
            }
            c6.d0_2 shuffleOrder = playerImpl.A.f(0, holders.size());
            playerImpl.A = shuffleOrder;
            u0_2 timeline = new u0_2(playerImpl.l, shuffleOrder);
            if (timeline.q() || -1 < timeline.e) {
                int windowIndex = timeline.a(playerImpl.v);
                c5.o0_2 info = playerImpl.i0(playerImpl.D, timeline, playerImpl.f0(timeline, windowIndex, -9223372036854775807L));
                int state = info.e;
                if (windowIndex != -1 && state != 1) {
                    state = (timeline.q() || windowIndex >= timeline.e) ? 4 : 2;
                }
                c5.o0_2 newInfo = info.f(state);
                c5.y_2 internalPlayer = playerImpl.h;
                long positionUs = c5.f_2.b(-9223372036854775807L);
                c6.d0_2 currentOrder = playerImpl.A;
                ((t6.z_2.b_2) internalPlayer.B.i(17, new c5.y_2.a_2(holders, currentOrder, windowIndex, positionUs, null))).b();
                playerImpl.o0(newInfo, 0, 1, false, !playerImpl.D.b.a.equals(newInfo.b.a) && !playerImpl.D.a.q(), 4, playerImpl.d0(newInfo), -1);
                player3.e();
                b1_2 player4 = videoCallActivity.player;
                Intrinsics.checkNotNull(player4);
                // The player listener is added only after the source has been set and e() has been
                // called on the player.
                player4.d.b0(new VideoCallPlayerListener(videoCallActivity));
                return;
            }
            throw new c5.c0_2(timeline, -1, -9223372036854775807L);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        VideoCallActivity activity = this.activity;
        int i = VideoCallActivity.$r8$clinit;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Report opens a dialog whose buttons map to VideoCallClickListener actions 6 and 7. The
        // dialog is stored in reportDialog so that action 7 can dismiss it.
        if (menuItem.getItemId() == R.id.action_report) {
            androidx.fragment.app.k0_2 sheetBinding = androidx.fragment.app.k0_2.B(activity.getLayoutInflater());
            com.google.android.material.bottomsheet.a_2 sheet = new com.google.android.material.bottomsheet.a_2(activity);
            activity.reportDialog = sheet;
            Intrinsics.checkNotNull(sheet);
            sheet.setContentView(sheetBinding.y());
            ((MaterialButton) sheetBinding.y).setOnClickListener(new VideoCallClickListener(activity, 6));
            ((MaterialButton) sheetBinding.x).setOnClickListener(new VideoCallClickListener(activity, 7));
            Dialog dialog = activity.reportDialog;
            Intrinsics.checkNotNull(dialog);
            dialog.show();
        } else if (menuItem.getItemId() == R.id.action_block) {
            Toast.makeText(activity, "User blocked successfully!", 0).show();
            activity.finish();
        }
        // Every item, including unknown ones, is reported as handled.
        return true;
    }

    public VideoCallMenuListener(VideoCallActivity videoCallActivity, int type) {
        this.activity = videoCallActivity;
    }
}
