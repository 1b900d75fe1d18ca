// Stand-in for Firebase Auth's FirebaseAuth: signs in locally from a Google credential. The ID
// token's payload (a JWT) gives the user: sub is the uid, plus email and name. No server is asked
// and the signature is not checked.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import stubsupport.IdTokens;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** A null or unreadable ID token fails the task and leaves the current user as it was. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        JSONObject payload = credential == null ? null : IdTokens.payload(credential.idToken);
        if (payload == null) {
            // The real FirebaseAuth fails this task with a FirebaseAuthException, such as
            // FirebaseAuthInvalidCredentialsException, not an IllegalArgumentException.
            return Tasks.forException(new IllegalArgumentException("No readable ID token in the credential"));
        }
        FirebaseUser user = new FirebaseUser(IdTokens.claim(payload, "sub"),
                IdTokens.claim(payload, "name"), IdTokens.claim(payload, "email"));
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
