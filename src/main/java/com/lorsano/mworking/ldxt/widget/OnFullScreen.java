/*
 * Adds or clears the full screen flag on the window of the Activity it is given.
 */
package com.lorsano.mworking.ldxt.widget;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Switches the screen's window in and out of full screen (no status bar) for a document reader.
 */
public class OnFullScreen {

    private final Context mContext;

    public OnFullScreen(Context context) {
        mContext = context;
    }

    /**
     * Takes the current state: a window not yet full screen goes full screen, and back.
     */
    public void full(boolean isFullScreen) {
        // Any other context, such as an application context, is ignored.
        if (!(mContext instanceof Activity)) {
            return;
        }
        // true means the window is full screen now, so the flag is cleared; false adds it.
        if (isFullScreen) {
            ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
