/*
 * Routes clicks on the main screen by mode. Mode 0 delegates to MainActivity.handleClick; modes 1
 * to 3 set selectedOption to the first, second or third option and refresh the selection; mode 4
 * opens the settings screen; modes 5 and 6 open fixed web pages; any other mode dismisses the
 * options dialog if it is showing. Every branch works on the one MainActivity given at
 * construction.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.dranevex.randomvideocall.activities.MainActivity;
import com.dranevex.randomvideocall.activities.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {

    /**
     * Chooses the onClick branch; negative values and values above 6 all fall to the dialog
     * dismissal.
     */
    public final int mode;
    public final MainActivity activity;

    public MainClickListener(@NonNull MainActivity activity, int t) {
        super();
        this.mode = t;
        // The switch has only a default branch, so the activity is stored for every mode.
        switch (t) {
            default: {
                this.activity = activity;
            }
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                MainActivity.handleClick(this.activity, view);
                return;
            }
            case 1: {
                MainActivity activity = this.activity;
                int defaultFlag = MainActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The option is assigned before updateSelection is called, so the refresh runs
                // after the choice has changed.
                activity.selectedOption = activity.optionFirst;
                activity.updateSelection();
                return;
            }
            case 2: {
                MainActivity activity = this.activity;
                int defaultFlag = MainActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.selectedOption = activity.optionSecond;
                activity.updateSelection();
                return;
            }
            case 3: {
                MainActivity activity = this.activity;
                int defaultFlag = MainActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.selectedOption = activity.optionThird;
                activity.updateSelection();
                return;
            }
            case 4: {
                Activity activity = this.activity;
                int defaultFlag = MainActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            }
            case 5: {
                Activity activity = this.activity;
                int defaultFlag = MainActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // ACTION_VIEW with a web URI lets the system choose an app to show the page; if
                // none can handle it, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-docs.example/terms.txt"));
                activity.startActivity(intent);
                return;
            }
            case 6: {
                Activity activity = this.activity;
                int defaultFlag = MainActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer-page.example/home"));
                activity.startActivity(intent);
                return;
            }
            default: {
                MainActivity activity = this.activity;
                int defaultFlag = MainActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Dialog dialog = activity.optionsDialog;
                // A click when the dialog is absent or already hidden does nothing.
                if (dialog != null && dialog.isShowing()) {
                    Dialog optionsDialog = activity.optionsDialog;
                    Intrinsics.checkNotNull(optionsDialog);
                    optionsDialog.dismiss();
                }
            }

        }
    }

}
