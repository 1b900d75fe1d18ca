/*
 * Keeps the group chat list scrolled when its layout shrinks. When the bottom edge moves up and
 * the adapter has messages, it posts a delayed UiRunnable on the RecyclerView.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GroupChatAdapter;
import app.camera.UiRunnable;

import com.dranevex.randomvideocall.activities.GroupChatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final GroupChatActivity activity;
    public final RecyclerView recycler;

    public LayoutChangeListener(@NonNull GroupChatActivity activity, @NonNull RecyclerView recycler) {
        super();
        this.activity = activity;
        this.recycler = recycler;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        GroupChatActivity activity = this.activity;
        RecyclerView recyclerView = this.recycler;
        int defaultFlag = GroupChatActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(recyclerView, "$this_apply");
        // The list got shorter (e.g. keyboard shown): scroll again once layout settles.
        if (bottom < oldBottom) {
            GroupChatAdapter groupChatAdapter = activity.groupChatAdapter;
            if (groupChatAdapter != null) {
                // With no messages there is nothing to scroll to, so nothing is posted. For
                // example, a bottom going from 1800 to 1100 with 12 messages posts one runnable
                // after 100 ms; growing back to 1800 posts nothing.
                if (groupChatAdapter.getItemCount() != 0)
                    recyclerView.postDelayed(new UiRunnable(recyclerView, activity), 100);
                return;
            }
            // A null adapter means the lateinit field was never assigned, so this throws.
            Intrinsics.throwUninitializedPropertyAccessException("groupChatAdapter");
            throw null;
        }
    }

}
