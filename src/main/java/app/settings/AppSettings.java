/*
 * Static, process-wide state. Config values are boxed, so an unset value is null rather than false
 * or zero. It also holds the signed-in Firebase user and helpers over the private "app_sharepref"
 * preferences. The online-count helpers read the keys "min", "max" and "diff", each 0 when absent.
 * Timestamp and log helpers are reached through SessionManagerCompanion.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.auth.FirebaseUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * App-wide settings. SplashConfigListener fills most of them from the app config; the rest are
 * set by the screens that own them.
 */
public final class AppSettings {
    /**
     * Static instance through which callers reach the Companion helpers, as RandomChatActivity
     * does for message timestamps.
     */
    public static final Companion SessionManagerCompanion = new Companion();
    private static final Random RANDOM = new Random();

    public static String chatUrl;
    public static String fakeVideoUrl;
    public static String signalingUri;
    public static String iceServer;
    public static String username;
    public static String password;
    public static Boolean videoCall;
    public static Boolean videoCallTab;
    public static Boolean groupChat;
    public static String groupChatUri;
    public static Long videoCallTimeout;
    public static Boolean fake;
    public static Boolean fakeOnMatchFail;
    public static Boolean showChatRoom;
    public static Boolean bannerOnRestart;
    public static Boolean bannerAdOnStart;
    public static Boolean nativeAdOnStart;
    public static Boolean nativeOnRestart;

    /** Room images are this base plus the room's url; it points at the data server. */
    public static String imageBaseUrl = System.getProperty("stub.server.url", "http://127.0.0.1:8090") + "/storage/images/";

    public static FirebaseUser currentUser;
    /** This user's id in the random chat; SearchActivity gives it a new one for every search. */
    public static String chatId = "";

    /** Counts the shown ads in "app_sharepref". */
    public static void handleAdImpression(Context context) {
        // Uses the application context, so every caller hits the same file. Read, add one, write:
        // a stored 4 becomes 5, an absent key becomes 1; apply() writes in the background.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("app_sharepref", Context.MODE_PRIVATE);
        prefs.edit().putInt("ad_impressions", prefs.getInt("ad_impressions", 0) + 1).apply();
    }

    /** Initial online counts of a list's rows, at random between the saved min and max. */
    public static int[] getRandomOnlines(Context context, int size) {
        SharedPreferences prefs = context.getSharedPreferences("app_sharepref", Context.MODE_PRIVATE);
        int min = prefs.getInt("min", 0);
        int max = prefs.getInt("max", 0);
        int[] onlines = new int[size];
        for (int i = 0; i < size; i++) {
            // The bound is max - min + 1 so that max itself can come out, which needs max >= min.
            // With min 100 and max 200 the values run from 100 to 200; with both keys absent every
            // count is 0.
            onlines[i] = min + RANDOM.nextInt(max - min + 1);
        }
        return onlines;
    }

    /** The step by which the shown online counts move, saved from the app config. */
    public static int getOnline(Context context) {
        // Returns 0 when "diff" was never saved; ChatRoomActivity and GroupActivity then start no
        // count timer.
        return context.getSharedPreferences("app_sharepref", Context.MODE_PRIVATE).getInt("diff", 0);
    }

    public static final class Companion {
        public String getCurrentTimeStamp() {
            // Uses the device's default time zone and Locale.US, so the digits stay ASCII whatever
            // the user's locale.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        }

        public void log(String message) {
            Log.d("AppSettings", message);
        }
    }
}
