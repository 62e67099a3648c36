package cn.ellator.film.util;

import android.util.Log;

/**
 * Debug logging of the film part: every line goes to logcat at debug level under the given tag.
 */
public class DebugLog {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
