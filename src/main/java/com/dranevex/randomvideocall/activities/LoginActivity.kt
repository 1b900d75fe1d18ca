/*
 * The sign-in launcher returns to SignInResultCallback. It passes an ID token to
 * signInWithCredential, or calls onLoginResult(null) directly. AuthResultListener receives the
 * Firebase result for this activity. The progress bar and the disabled button cover the wait from
 * signInWithCredential to onLoginResult, which restores both whatever the outcome.
 */
package com.dranevex.randomvideocall.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.listeners.AuthResultListener
import app.listeners.ClickHandler
import app.settings.AppSettings
import callbacks.SignInResultCallback
import com.dranevex.randomvideocall.R
import com.dranevex.randomvideocall.databinding.ActivityLoginBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider

/**
 * Google sign-in for the random chat; a signed-in user goes on to search.
 */
class LoginActivity : AppCompatActivity() {

    lateinit var binding: ActivityLoginBinding
    lateinit var googleSignInClient: GoogleSignInClient
    @JvmField var firebaseAuth: FirebaseAuth? = null
    /**
     * Registered in onCreate, because the activity result API needs registration before the
     * activity is started.
     */
    lateinit var signInLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Requesting an ID token with the web client id is what gives the signed-in account an
        // idToken for the Firebase credential.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
        firebaseAuth = FirebaseAuth.getInstance()

        binding.btnLogin.setOnClickListener(ClickHandler(this))
        signInLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SignInResultCallback(this)
        )
    }

    fun signInWithCredential(idToken: String) {
        binding.progressBar.visibility = View.VISIBLE
        binding.btnLogin.isEnabled = false
        // The null argument is the access token, which this credential does without. A listener
        // bound to the activity is removed when the activity stops.
        firebaseAuth!!.signInWithCredential(GoogleAuthProvider.getCredential(idToken, null))
            .addOnCompleteListener(this, AuthResultListener(this))
    }

    /**
     * Receives null both for a cancelled Google sign-in and for a failed one. On success the user
     * is stored in AppSettings.currentUser, which MqttManager.getUserId reads, before search
     * opens.
     */
    fun onLoginResult(userAccount: FirebaseUser?) {
        if (userAccount == null) {
            Toast.makeText(this, "Login failed.", Toast.LENGTH_SHORT).show()
        } else {
            AppSettings.currentUser = userAccount
            startActivity(Intent(this, SearchActivity::class.java))
            finish()
        }
        binding.btnLogin.isEnabled = true
        binding.progressBar.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
