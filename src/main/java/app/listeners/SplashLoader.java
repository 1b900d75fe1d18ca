/*
 * Success callback for the splash screen's downloads. Each instance gets a type and, when its task
 * completes with a byte array, decodes the bytes as UTF-8 JSON into one Gson model. The parsed
 * model is stored in a static field on Utils. For chat rooms, videos and video rooms, each entry
 * is also inserted as a row through DataViewModel. Each branch then sets its own loaded flag on
 * SplashActivity and calls onDataLoaded, so that method is called once per completed download,
 * after that download's flag is set.
 */
package app.listeners;

import android.app.Application;

import com.dranevex.randomvideocall.activities.SplashActivity;
import com.dranevex.randomvideocall.model.ObjChatRoom;
import com.dranevex.randomvideocall.model.ObjGroup;
import com.dranevex.randomvideocall.model.ObjRandomVideo;
import com.dranevex.randomvideocall.model.ObjVideoRoom;
import com.google.gson.Gson;

import java.util.List;

import com.google.android.gms.tasks.OnSuccessListener;

import data.DataViewModel;
import data.RandomChatRoom;
import data.RandomRoom;
import data.RandomVideo;
import data.ViewModelHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import utils.Utils;

public final class SplashLoader implements OnSuccessListener {
    /**
     * 0 handles chat rooms, 1 random videos and 2 groups; any other value is handled as video
     * rooms.
     */
    public final int type;
    public final SplashActivity activity;

    @Override // OnSuccessListener
    public final void onSuccess(Object obj) {
        // type picks which downloaded JSON payload is parsed, cached and stored
        switch (this.type) {
            case 0:
                SplashActivity splashActivity = this.activity;
                // The task result must be a byte array; any other type throws ClassCastException
                // here.
                byte[] bytes = (byte[]) obj;
                int i = SplashActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                Utils.Companion companion = Utils.Companion;
                Gson gson = new Gson();
                Intrinsics.checkNotNullExpressionValue(bytes, "it");
                // Gson returns null for empty input. In that case the following null check throws
                // before chatRoomsLoaded is set, so onDataLoaded is not called for this download.
                ObjChatRoom objChatRoom = gson.fromJson(new String(bytes, Charsets.UTF_8), ObjChatRoom.class);
                // The static cache is assigned before the null checks, so it keeps the parsed
                // value, null included, even if a check throws.
                Utils.chatRoomData = objChatRoom;
                Intrinsics.checkNotNull(objChatRoom);
                List<ObjChatRoom.Room> rooms = objChatRoom.getRooms();
                Intrinsics.checkNotNull(rooms);
                // Each room is inserted as a RandomChatRoom with only id, name and country. An empty
                // list inserts nothing but still marks chat rooms as loaded.
                for (ObjChatRoom.Room room : rooms) {
                    Application application = splashActivity.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "application");
                    // The view model is looked up again for each room, although the lookup
                    // arguments do not change between iterations.
                    DataViewModel viewModel = ViewModelHelper.getViewModel(splashActivity, application);
                    viewModel.insertChatRoom(new RandomChatRoom(room.getId(), room.getName(), room.getCountry()));
                }
                // Reached only if every insert in the loop was issued without throwing.
                splashActivity.chatRoomsLoaded = true;
                splashActivity.onDataLoaded();
                return;
            case 1:
                SplashActivity splashActivity2 = this.activity;
                byte[] bytes2 = (byte[]) obj;
                int i2 = SplashActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(splashActivity2, "this$0");
                Utils.Companion companion2 = Utils.Companion;
                Gson gson2 = new Gson();
                Intrinsics.checkNotNullExpressionValue(bytes2, "it");
                ObjRandomVideo objRandomVideo = gson2.fromJson(new String(bytes2, Charsets.UTF_8), ObjRandomVideo.class);
                Utils.randomVideoData = objRandomVideo;
                Intrinsics.checkNotNull(objRandomVideo);
                List<ObjRandomVideo.Video> videos = objRandomVideo.getVideos();
                Intrinsics.checkNotNull(videos);
                for (ObjRandomVideo.Video video : videos) {
                    Application application2 = splashActivity2.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application2, "application");
                    DataViewModel viewModel2 = ViewModelHelper.getViewModel(splashActivity2, application2);
                    Integer videoId = video.getId();
                    String videoName = video.getName();
                    // isLocked becomes the third RandomVideo argument. A null value throws at the
                    // check below and stops the loop partway: earlier videos are already inserted
                    // and randomVideosLoaded stays false.
                    Boolean active = video.isLocked();
                    Intrinsics.checkNotNull(active);
                    boolean isActive = active;
                    viewModel2.insertVideo(new RandomVideo(videoId, videoName, isActive));
                }
                splashActivity2.randomVideosLoaded = true;
                splashActivity2.onDataLoaded();
                return;
            case 2:
                SplashActivity splashActivity3 = this.activity;
                byte[] bytes3 = (byte[]) obj;
                int i3 = SplashActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(splashActivity3, "this$0");
                Utils.Companion companion3 = Utils.Companion;
                Gson gson3 = new Gson();
                Intrinsics.checkNotNullExpressionValue(bytes3, "it");
                // Groups are only cached in Utils, with no rows inserted. The result is not
                // null-checked, so groupsLoaded is set even when the payload parses to null.
                Utils.groupData = gson3.fromJson(new String(bytes3, Charsets.UTF_8), ObjGroup.class);
                splashActivity3.groupsLoaded = true;
                splashActivity3.onDataLoaded();
                return;
            // Every type other than 0, 1 or 2 is parsed here as video rooms.
            default:
                SplashActivity splashActivity4 = this.activity;
                byte[] bytes4 = (byte[]) obj;
                int i4 = SplashActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(splashActivity4, "this$0");
                Utils.Companion companion4 = Utils.Companion;
                Gson gson4 = new Gson();
                Intrinsics.checkNotNullExpressionValue(bytes4, "it");
                ObjVideoRoom objVideoRoom = gson4.fromJson(new String(bytes4, Charsets.UTF_8), ObjVideoRoom.class);
                Utils.videoRoomData = objVideoRoom;
                Intrinsics.checkNotNull(objVideoRoom);
                List<ObjVideoRoom.Room> videoRooms = objVideoRoom.getRooms();
                Intrinsics.checkNotNull(videoRooms);
                for (ObjVideoRoom.Room room2 : videoRooms) {
                    Application application3 = splashActivity4.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application3, "application");
                    DataViewModel viewModel3 = ViewModelHelper.getViewModel(splashActivity4, application3);
                    Integer roomId = room2.getId();
                    String name = room2.getName();
                    String title = room2.getTitle();
                    String country = room2.getCountry();
                    String url = room2.getUrl();
                    // Each video room row keeps id, name, title, country and url. This
                    // is more than the chat room rows keep.
                    viewModel3.insertRoom(new RandomRoom(roomId, name, title, country, url));
                }
                splashActivity4.videoRoomsLoaded = true;
                splashActivity4.onDataLoaded();
                return;
        }
    }

    /**
     * The type given here fixes which parse branch this listener runs on every success.
     */
    public SplashLoader(SplashActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
