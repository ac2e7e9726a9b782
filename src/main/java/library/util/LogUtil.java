/*
 * Writes any value, null included, to logcat at debug level under one fixed tag.
 */
package library.util;

import android.util.Log;

/**
 * Debug log under one tag.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void l(Object message) {
        // String.valueOf turns null into "null" and an exception into its toString.
        Log.d(TAG, String.valueOf(message));
    }
}
