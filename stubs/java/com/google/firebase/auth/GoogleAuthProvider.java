// Stand-in for Firebase Auth's GoogleAuthProvider: wraps the Google ID token as a credential.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // The access token is dropped here; the real Google credential keeps both tokens.
        return new AuthCredential(idToken);
    }
}
