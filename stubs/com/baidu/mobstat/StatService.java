/*
 * Stand-in for Baidu Mobile Stats (com.baidu.mobstat.StatService). The served mtj-sdk 4.0.7.6 jar
 * holds class files without stack map frames (built for dex only), which a JVM refuses to verify,
 * and its analytics server can't be had. This keeps the one call the app makes: it logs the event.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    public static void onEvent(Context context, String eventId, String label) {
        Log.d("StatService", eventId + " " + label);
    }
}
