/*
 * Exactly one screen reference is non-null, set by the public constructor that ran, so each ?.
 * call reaches only the screen that launched sign-in. A token is used only when the result is
 * RESULT_OK, the task succeeded and the account carries an ID token. Any other outcome takes the
 * null path.
 */
package callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.dranevex.randomvideocall.activities.GroupLoginActivity
import com.dranevex.randomvideocall.activities.LoginActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn

/**
 * Result of the Google sign-in screen for both login screens: the account's ID token goes on to
 * the Firebase credential sign-in; a cancelled or failed sign-in ends in onLoginResult(null).
 */
class SignInResultCallback private constructor(
    private val groupLogin: GroupLoginActivity?,
    private val login: LoginActivity?
) : ActivityResultCallback<ActivityResult> {

    constructor(activity: GroupLoginActivity) : this(activity, null)
    constructor(activity: LoginActivity) : this(null, activity)

    override fun onActivityResult(result: ActivityResult) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        // task.result is read only after isSuccessful is checked, because reading the result of a
        // failed Task throws.
        val idToken = if (result.resultCode == Activity.RESULT_OK && task.isSuccessful) task.result.idToken else null
        if (idToken == null) {
            groupLogin?.onLoginResult(null)
            login?.onLoginResult(null)
        } else {
            groupLogin?.signInWithCredential(idToken)
            login?.signInWithCredential(idToken)
        }
    }
}
