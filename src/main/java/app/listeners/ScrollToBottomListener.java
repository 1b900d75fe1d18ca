/*
 * Keeps the chat list scrolled to its end when its layout gets shorter. It schedules a delayed
 * scroll whenever the bottom edge moves up and the list holds at least one message.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dranevex.randomvideocall.activities.RandomChatActivity;

import app.adapter.ChatAdapter;
import app.camera.ScrollRunnable;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToBottomListener implements View.OnLayoutChangeListener {
    public final RandomChatActivity activity;
    public final RecyclerView recyclerView;

    public ScrollToBottomListener(RandomChatActivity randomChatActivity, RecyclerView recyclerView) {
        this.activity = randomChatActivity;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        RandomChatActivity activity = this.activity;
        RecyclerView recyclerView = this.recyclerView;
        int i = RandomChatActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(recyclerView, "$this_apply");
        // The layout shrank (e.g. the keyboard opened): keep the last message visible
        if (bottom < oldBottom) {
            ChatAdapter chatAdapter = activity.chatAdapter;
            if (chatAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                throw null;
            }
            // An empty adapter has no last position to scroll to, so nothing is posted.
            if (chatAdapter.getItemCount() != 0) {
                // Queued on the view to run at least 100 ms later instead of at once. A bottom
                // that grew or stayed the same posts nothing.
                recyclerView.postDelayed(new ScrollRunnable(recyclerView, activity), 100L);
            }
        }
    }
}
