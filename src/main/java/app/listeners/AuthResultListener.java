/*
 * Receives the completion of a Firebase sign-in task and reports the outcome to the login screen
 * that created it. Each constructor fixes mode and owner, and onComplete switches on mode to cast
 * owner back to that screen's type. On success, the screen's FirebaseAuth current user goes to its
 * onLoginResult; on failure, onLoginResult gets null, so each screen handles both outcomes in one
 * method. The LoginActivity path also logs a sign_up analytics event before reporting.
 */
package app.listeners;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.settings.AppSettings;

import com.dranevex.randomvideocall.activities.GroupLoginActivity;
import com.dranevex.randomvideocall.activities.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;

public final class AuthResultListener implements OnCompleteListener<AuthResult> {

    /**
     * Selects the onComplete branch: 0 for a GroupLoginActivity owner, 1 for a LoginActivity
     * owner. It must match the owner's runtime type or the cast in onComplete fails.
     */
    public final int mode;
    public final Object owner;

    public AuthResultListener(@NonNull GroupLoginActivity group) {
        super();
        this.mode = 0;
        this.owner = group;
    }

    public AuthResultListener(@NonNull LoginActivity login) {
        super();
        this.mode = 1;
        this.owner = login;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 0: {
                GroupLoginActivity activity = (GroupLoginActivity) this.owner;

                int defaultFlag = GroupLoginActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                FirebaseUser user;
                // On success the user is read from the activity's FirebaseAuth; checkNotNull
                // throws NullPointerException if that field was never set.
                if (task.isSuccessful()) {
                    FirebaseAuth firebaseAuth = activity.firebaseAuth;
                    Intrinsics.checkNotNull(firebaseAuth);
                    user = firebaseAuth.getCurrentUser();
                    activity.onLoginResult(user);
                } else {
                    activity.onLoginResult(null);
                }
                return;
            }
            // Any mode other than 0 lands here, which with the constructors shown means mode 1.
            default: {
                LoginActivity activity = (LoginActivity) this.owner;
                int defaultFlag = LoginActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(task, "it");
                FirebaseUser user;
                if (task.isSuccessful()) {
                    AppSettings.Companion sessionManager = AppSettings.SessionManagerCompanion;
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
                    Intrinsics.checkNotNullExpressionValue(analytics, "getInstance(context)");

                    // Logs the sign_up event with login_method set to Google before the user is
                    // handed on.
                    Bundle bundle = new Bundle();
                    bundle.putString("login_method", "Google");
                    analytics.logEvent("sign_up", bundle);
                    FirebaseAuth firebaseAuth = activity.firebaseAuth;
                    Intrinsics.checkNotNull(firebaseAuth);
                    user = firebaseAuth.getCurrentUser();
                    activity.onLoginResult(user);
                } else {
                    activity.onLoginResult(null);
                }
                return;
            }
        }
    }

}
