/* Stand-in for the Ximalaya open SDK's XmPlayerManager (not served; it streams audio through Ximalaya's player service). */
package com.ximalaya.ting.android.opensdk.player;

import android.content.Context;

/**
 * The app-wide audio player. init connects it to its player service; release disconnects it and
 * drops the instance. Nothing is streamed here.
 */
public class XmPlayerManager {
    private static XmPlayerManager instance;
    private boolean connected;

    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager();
        }
        return instance;
    }

    /**
     * Only sets a flag; the SDK's init binds its player service instead.
     */
    public void init() {
        connected = true;
    }

    public static synchronized void release() {
        if (instance != null) {
            instance.connected = false;
            instance = null;
        }
    }
}
