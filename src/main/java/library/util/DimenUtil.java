/*
 * Keeps the screen width and height in pixels in two static fields, so later reads skip the
 * display query. Either getter measures both sizes on first use if init has not run.
 */
package library.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels, measured once from an activity's display (Splashs calls init at
 * start) and read by the dialogs that size themselves to it.
 */
public class DimenUtil {

    private static int sWidthInPx;
    private static int sHeightInPx;

    /**
     * Overwrites both cached sizes from the activity's default display, so calling it again
     * refreshes them.
     */
    public static void init(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        sWidthInPx = metrics.widthPixels;
        sHeightInPx = metrics.heightPixels;
    }

    public static int getWidthInPx(Activity activity) {
        // 0 means "not measured yet", so the first read with no earlier init fills both fields.
        if (sWidthInPx == 0) {
            init(activity);
        }
        return sWidthInPx;
    }

    public static int getHeightInPx(Activity activity) {
        if (sHeightInPx == 0) {
            init(activity);
        }
        return sHeightInPx;
    }
}
