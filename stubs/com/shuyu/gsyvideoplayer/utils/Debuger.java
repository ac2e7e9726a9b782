/* Stand-in for GSYVideoPlayer (a modified copy of it; not served, and its ijkplayer decoder is native): Debuger. */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * The player's log, on until disabled.
 */
public class Debuger {
    private static boolean enabled = true;

    public static void disable() {
        enabled = false;
    }

    public static void printfLog(String message) {
        if (enabled) {
            Log.d("GSYVideoPlayer", message);
        }
    }
}
