/*
 * Handles the buttons of the settings screen, with the int given to the constructor choosing the
 * action. Actions 0 and 2 open fixed web addresses in a viewer, and action 1 offers a share
 * chooser whose text carries a store link built from the app's package name. Action 3 closes the
 * screen. Any other value opens the app's store page and falls back to the store's web page when
 * no app handles the store intent.
 */
package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dranevex.randomvideocall.R;
import com.dranevex.randomvideocall.activities.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    /**
     * 0 to 3 are handled explicitly; every other value opens the store page.
     */
    public final int action;

    public SettingClickListener(SettingActivity settingActivity, int i) {
        this.action = i;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0: {
                Activity activity = this.activity;
                int i = SettingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://apps-site.example/home")));
                } catch (Exception e) {}
                return;
            }
            case 1: {
                SettingActivity activity = this.activity;
                int i = SettingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    // The subject is the app-name string resource. The body puts the store web
                    // link for this package between blank lines.
                    intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.app_name));
                    intent.putExtra("android.intent.extra.TEXT",
                            "\nDownload Free application\n\n"
                            + Intrinsics.stringPlus("http://play.google.com/store/apps/details?id=", activity.getPackageName())
                            + "\n\n ");
                    // The chooser has a fixed title, and the user picks the target app.
                    activity.startActivity(Intent.createChooser(intent, "Choose One"));
                } catch (Exception e) {}
                return;
            }
            case 2: {
                Activity activity = this.activity;
                int i = SettingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://apps-terms.example/terms.txt")));
                } catch (Exception e) {}
                return;
            }
            case 3: {
                Activity activity = this.activity;
                int i = SettingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            default: {
                // Open the store page, falling back to the web page
                Activity activity = this.activity;
                int i = SettingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Uri uri = Uri.parse(Intrinsics.stringPlus("market://details?id=", activity.getPackageName()));
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(1208483840);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(Intrinsics.stringPlus("http://play.google.com/store/apps/details?id=", activity.getPackageName()))));
                }
                return;
            }
        }
    }
}
