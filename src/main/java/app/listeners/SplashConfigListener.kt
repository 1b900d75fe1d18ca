/*
 * Receives the Firestore query results that the splash screen waits on. The mode decides the
 * target: mode 0 fills the shared ad config, and any other mode fills AppSettings and stores the
 * min/max/diff online bounds in shared preferences. Every document in a successful result is
 * applied in turn. After each one, the matching loaded flag on SplashActivity is set and
 * proceedIfReady is called. A failed query leaves its flag unset.
 */
package app.listeners

import android.content.Context
import app.ads.AdConfig
import app.ads.AdConfigStore
import app.ads.AppOpenHolder
import app.settings.AppSettings
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dranevex.randomvideocall.activities.SplashActivity
import com.dranevex.randomvideocall.admanager.AppOpenManager
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot

/**
 * One instance serves one query. mode 0 is for the ad config query, and every other value is
 * treated as the app config query.
 */
class SplashConfigListener(private val activity: SplashActivity, private val mode: Int): OnCompleteListener<QuerySnapshot> {
    override fun onComplete(task: Task<QuerySnapshot>) {
        when(mode) {
            0 -> { // Ad Config
                if(task.isSuccessful) {
                    // The loop body runs once per document, so with several documents the last one
                    // wins. With none, the loaded flag is never set.
                    task.result.forEach {
                        // adNetworks is read as a list of string maps. The unchecked cast fails at
                        // runtime if the field is missing or has another shape.
                        val listOfMap = it.get(
                            "adNetworks",
                            DocumentSnapshot.ServerTimestampBehavior.NONE
                        ) as List<Map<String, String>>

                        val listOfIds = mutableListOf<AdConfig.AdIds>()
                        // Each map becomes one AdIds entry, in list order. Keys absent from a map
                        // leave that id null.
                        listOfMap.forEach { map ->
                            val ids = AdConfig.AdIds()
                            ids.appOpenId = map["appOpenId"]
                            ids.bannerId = map["bannerId"]
                            ids.intId = map["intId"]
                            ids.nativeId = map["nativeId"]
                            ids.smallNativeId = map["smallNativeId"]
                            ids.rewardedIntAd = map["rewardedIntAd"]

                            listOfIds.add(ids)
                        }

                        // The shared config object is written in place, so other readers of
                        // AdConfigStore.config see the new values.
                        val adConfig = AdConfigStore.config

                        // getLong and the boxed Boolean reads return null when a field is absent,
                        // so these settings can end up null.
                        adConfig.splashTime = it.getLong("splashTime"); adConfig.isAdEnabled = it.get("isAdEnabled", Boolean::class.javaObjectType)
                        adConfig.isRewardEnabled = it.get("isRewardEnabled", Boolean::class.javaObjectType); adConfig.intAdInterval = it.getLong("intAdInterval")
                        adConfig.backPressInterval = it.getLong("backPressInterval"); adConfig.appOpenPriority = it.getLong("appOpenPriority")
                        adConfig.isAppOpenBackFill = it.get("isAppOpenBackFill", Boolean::class.javaObjectType); adConfig.bannerPriority = it.getLong("bannerPriority")
                        adConfig.isBannerBackFill = it.get("isBannerBackFill", Boolean::class.javaObjectType); adConfig.intPriority = it.getLong("intPriority")
                        adConfig.isIntBackFill = it.get("isIntBackFill", Boolean::class.javaObjectType); adConfig.nativePriority = it.getLong("nativePriority")
                        adConfig.isNativeBackFill = it.get("isNativeBackFill", Boolean::class.javaObjectType); adConfig.rewardPriority = it.getLong("rewardPriority")
                        adConfig.isRewardBackFill = it.get("isRewardBackFill", Boolean::class.javaObjectType); adConfig.isBackPressEnabled = it.get("isBackPressEnabled", Boolean::class.javaObjectType)
                        adConfig.backPressPriority = it.getLong("backPressPriority"); adConfig.backPressType = it.get("backPressType", String::class.java)
                        adConfig.isBackPressFill = it.get("isBackPressFill", Boolean::class.javaObjectType); adConfig.isAppOpenOnInt = it.get("isAppOpenOnInt", Boolean::class.javaObjectType)
                        adConfig.adNetworks = listOfIds; adConfig.qLink = it.get("qLink", String::class.java)
                        // roomAd and openAdOnClick live on AdConfigStore itself, not on the config
                        // object.
                        adConfig.qEnabled = it.get("qEnabled", Boolean::class.javaObjectType); AdConfigStore.roomAd = it.get("roomAd", Boolean::class.javaObjectType)
                        AdConfigStore.openAdOnClick = it.get("openAdOnClick", Boolean::class.javaObjectType)

                        // The AppOpenManager is built once, on the first successful ad config
                        // document, and then reused.
                        if (AppOpenHolder.appOpenManager == null) {
                            AppOpenHolder.appOpenManager = AppOpenManager(activity, activity.application)
                        }
                        // The ad flag is set before proceedIfReady runs, so the call can see this
                        // query as done.
                        activity.isAdConfigLoaded = true; activity.proceedIfReady()
                    }
                }
                else {
                    // On failure only a tag and message are built locally, and the loaded flag
                    // stays false.
                    val tag = activity.tag
                    val message = "Error getting documents." + task.exception
                }
            }
            else -> { // App Config
                if(task.isSuccessful) {
                    task.result.forEach {
                        val chatURL = it.get("chat_url", String::class.java)
                        val mockVideoURL = it.get("fake_video_url", String::class.java)
                        AppSettings.chatUrl = chatURL; AppSettings.fakeVideoUrl = mockVideoURL
                        val signalingURI = it.get("signaling_uri", String::class.java)
                        val iceServer = it.get("ice_server", String::class.java)
                        val iceUsername = it.get("username", String::class.java)
                        val icePassword = it.get("password", String::class.java)
                        // Boolean::class.javaObjectType reads a nullable boxed Boolean, so a
                        // missing field gives null instead of false.
                        val videoCall = it.get("video_call", Boolean::class.javaObjectType)
                        val videoCallTab = it.get("video_call_tab", Boolean::class.javaObjectType)
                        val ironSourceAd = it.get("iron_source", Boolean::class.javaObjectType)

                        AppSettings.signalingUri = signalingURI; AppSettings.iceServer = iceServer; AppSettings.username = iceUsername
                        AppSettings.password = icePassword; AppSettings.videoCall = videoCall; AppSettings.videoCallTab = videoCallTab

                        val groupChat = it.get("group_chat", Boolean::class.javaObjectType)
                        val groupUrl = it.get("group_chat_uri", String::class.java)
                        AppSettings.groupChat = groupChat; AppSettings.groupChatUri = groupUrl
                        // video_call_timeout comes back as a nullable Long and is stored
                        // unchanged.
                        AppSettings.videoCallTimeout = it.getLong("video_call_timeout"); AppSettings.fake = it.get("fake", Boolean::class.javaObjectType)
                        val fakeOnMatchFail = it.get("fakeOnMatchFail", Boolean::class.javaObjectType)
                        AppSettings.fakeOnMatchFail = fakeOnMatchFail; AppSettings.showChatRoom = it.get("showChatRoom", Boolean::class.javaObjectType)
                        AppSettings.bannerOnRestart = it.get("bannerOnRestart", Boolean::class.javaObjectType); AppSettings.bannerAdOnStart = it.get("bannerAdOnStart", Boolean::class.javaObjectType)
                        AppSettings.nativeAdOnStart = it.get("nativeAdOnStart", Boolean::class.javaObjectType); AppSettings.nativeOnRestart = it.get("nativeOnRestart", Boolean::class.javaObjectType)

                        // min, max and diff are required: a missing field makes the !! throw,
                        // before the loaded flag is set.
                        val min = it.getLong("min")!!.toInt()
                        // All three values go to the same private "app_sharepref" file. apply()
                        // writes asynchronously.
                        val minEditor = activity.applicationContext.getSharedPreferences("app_sharepref", Context.MODE_PRIVATE).edit()
                        minEditor.putInt("min", min); minEditor.apply()
                        val max = it.getLong("max")!!.toInt()
                        val maxEditor = activity.applicationContext.getSharedPreferences("app_sharepref", Context.MODE_PRIVATE).edit()
                        maxEditor.putInt("max", max); maxEditor.apply()
                        val diff = it.getLong("diff")!!.toInt()
                        val diffEditor = activity.applicationContext.getSharedPreferences("app_sharepref", Context.MODE_PRIVATE).edit()
                        diffEditor.putInt("diff", diff); diffEditor.apply()

                        // Set only after the three preference values are queued, and then
                        // proceedIfReady is called.
                        activity.isAppConfigLoaded = true; activity.proceedIfReady()
                    }
                }
                else {
                    val tag = activity.tag
                    val message = "Error getting documents." + task.exception
                }
            }
        }

    }
}
