/*
 * Runnable that scrolls the given list to the chat adapter's last index. The item count is read
 * when it runs, so messages added after it was posted are included.
 */
package app.camera;

import androidx.recyclerview.widget.RecyclerView;

import com.dranevex.randomvideocall.activities.RandomChatActivity;

/**
 * Scrolls the random chat to its last message.
 */
public final class ScrollRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final RandomChatActivity activity;

    public ScrollRunnable(RecyclerView recyclerView, RandomChatActivity activity) {
        this.recyclerView = recyclerView;
        this.activity = activity;
    }

    @Override
    public final void run() {
        recyclerView.scrollToPosition(activity.chatAdapter.getItemCount() - 1);
    }
}
