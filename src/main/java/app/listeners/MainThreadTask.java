/*
 * A Runnable that carries a target object and an int, and does one of five jobs depending on which
 * constructor built it. Kinds 0 to 2 copy one entry of the activity's online-count array into the
 * same slot of its adapter and refresh that row. Kind 3 turns an int change code into calls on its
 * owner's methods. Kind 4 releases the entry stored under an int id, passing on its keys and data
 * and then dropping it from two maps.
 */
package app.listeners;

import android.util.Log;

import com.dranevex.randomvideocall.activities.ChatRoomActivity;
import com.dranevex.randomvideocall.activities.GroupActivity;
import com.dranevex.randomvideocall.activities.VideoRoomActivity;

import app.adapter.RoomAdapter;
import app.adapter.GroupAdapter;
import app.adapter.MixedRoomAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Objects;

public final class MainThreadTask implements Runnable {
    /**
     * Its meaning depends on kind: a row position for 0 to 2, a change code for 3, an id for 4.
     */
    public final int index;
    /**
     * Set by the constructor overload, never passed in: 0 for ChatRoomActivity, 1 for
     * GroupActivity, 2 for VideoRoomActivity, 3 and 4 for the other two target types.
     */
    public final int kind;
    public final Object target;

    public MainThreadTask(c5.c_2.a_2 focusListener, int i) {
        this.kind = 3;
        this.target = focusListener;
        this.index = i;
    }

    public MainThreadTask(hb.i_2 targetStore, int i) {
        this.kind = 4;
        this.target = targetStore;
        this.index = i;
    }

    public MainThreadTask(ChatRoomActivity chatRoomActivity, int i) {
        this.kind = 0;
        this.target = chatRoomActivity;
        this.index = i;
    }

    public MainThreadTask(GroupActivity groupActivity, int i) {
        this.kind = 1;
        this.target = groupActivity;
        this.index = i;
    }

    public MainThreadTask(VideoRoomActivity videoRoomActivity, int i) {
        this.kind = 2;
        this.target = videoRoomActivity;
        this.index = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ChatRoomActivity activity = (ChatRoomActivity) this.target;
                int position = this.index;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RoomAdapter adapter = activity.chatRoomAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatRoomAdapter");
                    throw null;
                }
                int[] onlines = activity.randomOnlines;
                if (onlines == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("randomOnlines");
                    throw null;
                }
                // The position must fit both this array and the adapter's. An index past either
                // end throws ArrayIndexOutOfBoundsException.
                int online = onlines[position];
                adapter.onlineCounts[position] = online;
                // Only the changed row is rebound, not the whole list.
                adapter.notifyItemChanged(position);
                return;
            }
            case 1: {
                GroupActivity activity = (GroupActivity) this.target;
                int position = this.index;
                int i = GroupOnlineTask.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                GroupAdapter adapter = activity.groupAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("groupAdapter");
                    throw null;
                }
                int[] onlines = activity.randomOnline;
                if (onlines == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("randomOnline");
                    throw null;
                }
                int online = onlines[position];
                adapter.onlineCounts[position] = online;
                adapter.notifyItemChanged(position);
                return;
            }
            case 2: {
                VideoRoomActivity activity = (VideoRoomActivity) this.target;
                int position = this.index;
                int i = VideoRoomOnlineTask.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MixedRoomAdapter adapter = activity.videoRoomAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videoRoomAdapter");
                    throw null;
                }
                int[] onlines = activity.randomOnline;
                if (onlines == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("randomOnline");
                    throw null;
                }
                int online = onlines[position];
                adapter.onlineCounts[position] = online;
                adapter.notifyItemChanged(position);
                return;
            }
            case 3: {
                c5.c_2.a_2 focusListener = (c5.c_2.a_2) this.target;
                int focusChange = this.index;
                c5.c_2 manager = focusListener.this$0;
                // Fails with NullPointerException if the listener has no owner.
                Objects.requireNonNull(manager);
                switch (focusChange) {
                    // Trace: -2 always runs b(0) then d(2). -3 runs d(3) alone, unless field d is
                    // set and its a equals 1; in that case it also takes the b(0), d(2) path.
                    case -3:
                    case -2:
                        if (focusChange != -2) {
                            e5.d_2 attributes = manager.d;
                            if (attributes == null || attributes.a != 1) {
                                manager.d(3);
                                return;
                            }
                        }
                        manager.b(0);
                        manager.d(2);
                        return;
                    // -1 calls b(-1) then a(). 1 calls d(1) before b(1), the reverse of the order
                    // on the -2 path.
                    case -1:
                        manager.b(-1);
                        manager.a();
                        return;
                    case 1:
                        manager.d(1);
                        manager.b(1);
                        return;
                    default:
                        // Any other code is logged as a warning and otherwise ignored.
                        Log.w("AudioFocusManager", "Unknown focus change type: " + focusChange);
                        return;
                }
            }
            default: {
                hb.i_2 targetStore = (hb.i_2) this.target;
                int targetId = this.index;
                hb.q0_2 targetData = targetStore.i.get(targetId);
                // The message names the id when no entry is stored under it.
                e.m_2.l(targetData != null, "Tried to release nonexistent target: %s", targetId);
                // Every key listed under this id goes to d() before the data itself goes to a().
                // Only then is the id removed from i and the data's a field removed from j.
                Iterator<ib.f_2> iterator = targetStore.g.q(targetId).iterator();
                while (iterator.hasNext()) {
                    ib.f_2 key = iterator.next();
                    targetStore.a.d().d(key);
                }
                targetStore.a.d().a(targetData);
                targetStore.i.remove(targetId);
                targetStore.j.remove(targetData.a);
                return;
            }
        }
    }
}
