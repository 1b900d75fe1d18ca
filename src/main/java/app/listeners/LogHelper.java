/*
 * Writes a warning log whose message is the prefix followed by the value; capacity only presizes
 * the builder.
 */
package app.listeners;

import android.util.Log;

public final class LogHelper {
    public static void logWarning(int capacity, String prefix, int value, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(prefix).append(value).toString());
    }
}
