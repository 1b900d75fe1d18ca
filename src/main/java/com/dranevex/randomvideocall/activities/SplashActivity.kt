/*
 * Reads ad_config and app_config from Firestore in parallel. proceedIfReady starts four Storage
 * downloads once both config flags are true, and onDataLoaded posts SplashRunnable once all four
 * data flags are true. The flags are public and this class never sets them itself, so whatever
 * sets one must then call the matching gate method. downloadsStarted and adShown make each gate
 * fire at most once, however often it is called.
 */
package com.dranevex.randomvideocall.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.listeners.SplashConfigListener
import app.listeners.SplashFailureListener
import app.listeners.SplashLoader
import app.listeners.SplashRunnable
import com.dranevex.randomvideocall.databinding.ActivitySplashBinding
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage

/**
 * Loads the ad and app configs, then the four data files, then shows the app-open ad and opens
 * the main screen.
 */
class SplashActivity : AppCompatActivity() {

    @JvmField val tag = "SplashActivity"
    @JvmField var isAdConfigLoaded = false
    @JvmField var isAppConfigLoaded = false
    @JvmField var chatRoomsLoaded = false
    @JvmField var randomVideosLoaded = false
    @JvmField var groupsLoaded = false
    @JvmField var videoRoomsLoaded = false
    private var downloadsStarted = false
    private var adShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashBinding.inflate(layoutInflater).root)

        val firestore = FirebaseFirestore.getInstance()
        // The int passed to each listener tells the configs apart: 0 for ad_config, 1 for
        // app_config.
        firestore.collection("ad_config").get()
            .addOnCompleteListener(SplashConfigListener(this, 0))
            .addOnFailureListener(SplashFailureListener(this, 0))
        firestore.collection("app_config").get()
            .addOnCompleteListener(SplashConfigListener(this, 1))
            .addOnFailureListener(SplashFailureListener(this, 1))
    }

    /**
     * Starts the four downloads once both configs are in; later calls do nothing.
     */
    fun proceedIfReady() {
        // If either config is missing, the method returns early. A config that never arrives means
        // the downloads never start.
        if (!isAdConfigLoaded || !isAppConfigLoaded || downloadsStarted) return
        downloadsStarted = true
        val storage = FirebaseStorage.getInstance()
        val files = arrayOf("chat_rooms.json", "random_videos.json", "groups.json", "video_rooms.json")
        // The index is handed to the listeners, so the array must keep this order: chat rooms 0,
        // random videos 1, groups 2, video rooms 3.
        for (type in files.indices) {
            // getBytes fails the task instead of truncating when a file is larger than
            // MAX_DOWNLOAD_BYTES.
            storage.getReference(files[type]).getBytes(MAX_DOWNLOAD_BYTES)
                .addOnSuccessListener(SplashLoader(this, type))
                .addOnFailureListener(SplashFailureListener(this, type))
        }
    }

    /**
     * Shows the app-open ad once all four downloads are in.
     */
    fun onDataLoaded() {
        if (!chatRoomsLoaded || !randomVideosLoaded || !groupsLoaded || !videoRoomsLoaded || adShown) return
        adShown = true
        // Posting to the main looper runs SplashRunnable on the UI thread.
        Handler(Looper.getMainLooper()).post(SplashRunnable(this, 0))
    }

    companion object {
        const val REQUEST_CODE = 0
        /**
         * 1024 × 1024 = 1,048,576 bytes, so 1 MiB.
         */
        private const val MAX_DOWNLOAD_BYTES = 1024L * 1024L
    }
}
