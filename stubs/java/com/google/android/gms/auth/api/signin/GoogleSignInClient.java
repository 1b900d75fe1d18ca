// Stand-in for Google sign-in's GoogleSignInClient. The sign-in screen is not part of this app:
// the sign-in intent is a plain request (action ACTION_SIGN_IN), and whoever answers it returns a
// result Intent holding the ID token in GoogleSignIn.EXTRA_ID_TOKEN.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
