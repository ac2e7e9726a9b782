/* Stand-in for the Zoom SDK's ConfMgr (not served; meetings need Zoom's native libraries and servers). */
package com.zipow.videobox.confapp;

import android.content.Context;

/**
 * The meeting manager. The app only takes the application context from it, which is the running
 * application.
 */
public class ConfMgr {
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
