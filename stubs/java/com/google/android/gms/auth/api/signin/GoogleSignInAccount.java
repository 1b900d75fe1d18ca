// Stand-in for Google sign-in's GoogleSignInAccount: the signed-in account's ID token.
package com.google.android.gms.auth.api.signin;

/**
 * Holds only the ID token; the real account also gives the email, display name and id.
 */
public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
