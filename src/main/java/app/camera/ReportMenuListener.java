/*
 * Dispatches on the kind set by whichever constructor ran and casts activity back to that screen
 * type, so kind and the activity's class always agree. On report, a new sheet is stored on the
 * screen, in bottomSheetDialog or dialog, before it is shown. Its two buttons get listener kinds 4
 * and 5 for the call, or 2 and 3 for the chat. Block releases the call or disconnects the chat,
 * then finishes the activity.
 */
package app.camera;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.dranevex.randomvideocall.R;
import com.dranevex.randomvideocall.activities.LiveVideoCallActivity;
import com.dranevex.randomvideocall.activities.RandomChatActivity;
import com.dranevex.randomvideocall.databinding.BottomSheetReportBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.listeners.CallControlClickListener;
import app.listeners.ChatClickListener;

/**
 * The report menu of the live call (kind 0) and of the random chat (kind 1). Report opens a bottom
 * sheet whose buttons go to the screen's own click listener; block closes the screen.
 */
public final class ReportMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * 0 for LiveVideoCallActivity and 1 for RandomChatActivity; final, so it never changes after
     * construction.
     */
    public final int kind;
    public final Activity activity;

    public ReportMenuListener(LiveVideoCallActivity activity) {
        this.kind = 0;
        this.activity = activity;
    }

    public ReportMenuListener(RandomChatActivity activity) {
        this.kind = 1;
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_report) {
            // A fresh binding and sheet are built on every report tap, overwriting the sheet
            // reference the screen held before.
            BottomSheetReportBinding sheetBinding = BottomSheetReportBinding.inflate(activity.getLayoutInflater());
            BottomSheetDialog sheet = new BottomSheetDialog(activity);
            sheet.setContentView(sheetBinding.getRoot());
            if (kind == 0) {
                LiveVideoCallActivity call = (LiveVideoCallActivity) activity;
                call.bottomSheetDialog = sheet;
                sheetBinding.btnReport.setOnClickListener(new CallControlClickListener(call, 4));
                sheetBinding.btnCancel.setOnClickListener(new CallControlClickListener(call, 5));
            } else {
                RandomChatActivity chat = (RandomChatActivity) activity;
                chat.dialog = sheet;
                sheetBinding.btnReport.setOnClickListener(new ChatClickListener(chat, 2));
                sheetBinding.btnCancel.setOnClickListener(new ChatClickListener(chat, 3));
            }
            sheet.show();
        } else if (item.getItemId() == R.id.action_block) {
            Toast.makeText(activity, "User blocked successfully!", Toast.LENGTH_SHORT).show();
            // The connection is released before finish(); for the chat, disconnect() clears
            // MqttManager.client, so the later call from onDestroy returns at once.
            if (kind == 0) {
                ((LiveVideoCallActivity) activity).releaseCall();
            } else {
                ((RandomChatActivity) activity).disconnect();
            }
            activity.finish();
        }
        // Returns true for every item, including one matched by neither id, so each click counts
        // as handled.
        return true;
    }
}
