// Stand-in for Google sign-in's GoogleSignIn: makes the client and reads the sign-in answer, a
// result Intent whose EXTRA_ID_TOKEN holds the ID token (a JWT). No token, or one whose payload
// cannot be read, fails with ApiException: 12501 (sign-in cancelled) when the answer or its token
// is missing, 10 (developer error) when the token is unreadable.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import stubsupport.IdTokens;

public final class GoogleSignIn {
    /** Result-intent extra carrying the signed-in account's ID token. */
    public static final String EXTRA_ID_TOKEN = "idToken";
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (idToken == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "No sign-in answer")));
        }
        JSONObject payload = IdTokens.payload(idToken);
        if (payload == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "Unreadable ID token")));
        }
        return Tasks.forResult(new GoogleSignInAccount(idToken,
                IdTokens.claim(payload, "email"), IdTokens.claim(payload, "name")));
    }
}
