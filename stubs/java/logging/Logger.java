// Stand-in for the storage library's logger, only what app.camera.TaskRunnable touches.
package logging;

import android.util.Log;

public final class Logger {
    public static void log(int level, String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
