// Stand-in for Google sign-in's GoogleSignIn: makes the client and reads the sign-in answer, a
// result Intent whose EXTRA_ID_TOKEN holds the ID token (a JWT). No token, or one whose payload
// cannot be read, fails the task.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import stubsupport.IdTokens;

public final class GoogleSignIn {
    /** Result-intent extra carrying the signed-in account's ID token. */
    public static final String EXTRA_ID_TOKEN = "idToken";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (IdTokens.payload(idToken) == null) {
            // The real GoogleSignIn fails this task with an ApiException, not an
            // IllegalArgumentException.
            return Tasks.forException(new IllegalArgumentException("The sign-in answer holds no readable ID token"));
        }
        return Tasks.forResult(new GoogleSignInAccount(idToken));
    }
}
