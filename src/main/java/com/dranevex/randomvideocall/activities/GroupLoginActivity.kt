/*
 * Signs the user in with a Google account, exchanges the resulting ID token for a Firebase
 * session, and then opens GroupChatActivity for the room named in the launching intent. onCreate
 * builds the Google client and registers signInLauncher, whose result goes to
 * SignInResultCallback. signInWithCredential starts the Firebase step and hands its completion to
 * AuthResultListener. onLoginResult then receives the user or null, and either moves on to the
 * chat or shows a failure message.
 */
package com.dranevex.randomvideocall.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts
import app.settings.AppSettings
import callbacks.SignInResultCallback
import app.listeners.AuthResultListener
import app.listeners.ClickHandler
import com.dranevex.randomvideocall.R
import com.dranevex.randomvideocall.databinding.ActivityGroupLoginBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider

class GroupLoginActivity : AppCompatActivity() {

    lateinit var binding: ActivityGroupLoginBinding
    lateinit var googleSignInClient: GoogleSignInClient
    @JvmField var firebaseAuth: FirebaseAuth? = null
    /**
     * Registered in onCreate, because activity result launchers must be registered before the
     * activity starts.
     */
    lateinit var signInLauncher: ActivityResultLauncher<Intent>

    var roomName: String = "";


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGroupLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.root)


        // Requesting an ID token for the web client ID is what later lets the Google account be
        // turned into a Firebase credential.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(this, gso)

        // Initialize Firebase Auth
        firebaseAuth = FirebaseAuth.getInstance()


        // Required extra, passed on unchanged to the chat screen after a successful login.
        roomName = intent.getStringExtra("room_name")!!


        binding.btnLogin.setOnClickListener(ClickHandler(this))


        signInLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SignInResultCallback(this)
        )
    }

    fun signInWithCredential(idToken: String) {

        // Disabling the button while the request is running blocks a second sign-in attempt, and
        // onLoginResult enables it again.
        binding.progressBar.visibility = View.VISIBLE
        binding.btnLogin.isEnabled = false

        // Only the ID token is passed, and the access token argument is null.
        val credential: AuthCredential = GoogleAuthProvider.getCredential(idToken, null)
        // Passing the activity ties the completion listener to its lifecycle, so the listener is
        // removed when the activity stops.
        firebaseAuth!!.signInWithCredential(credential)
            .addOnCompleteListener(
                this,
                AuthResultListener(this)
            )

    }

    fun onLoginResult(userAccount: FirebaseUser?) {
        if (userAccount == null) {
            Toast.makeText(this, "Login failed.", Toast.LENGTH_SHORT).show()
        } else {
            // The user is stored in shared settings before the chat screen starts.
            AppSettings.currentUser = userAccount
            val groupChatIntent = Intent(this, GroupChatActivity::class.java)
            // These keys match the ones GroupChatActivity reads, and user_name carries the account
            // email.
            groupChatIntent.putExtra("room_name", roomName)
            groupChatIntent.putExtra(
                "display_name",
                AppSettings.currentUser!!.displayName
            )
            groupChatIntent.putExtra(
                "user_name",
                AppSettings.currentUser!!.email
            )
            startActivity(groupChatIntent)
            // Finishing removes the login screen, so pressing back from the chat does not return
            // here.
            finish()
        }
        // Runs for both outcomes, so a failed login leaves the button usable again.
        binding.btnLogin.isEnabled = true
        binding.progressBar.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
