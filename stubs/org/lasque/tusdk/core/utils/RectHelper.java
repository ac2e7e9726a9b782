/* Stand-in for the TuSDK video camera (not served; it records through the device camera, GL filters and a hardware encoder): RectHelper. */
package org.lasque.tusdk.core.utils;

import android.graphics.Rect;

import org.lasque.tusdk.core.struct.TuSdkSize;

/**
 * Rectangle arithmetic.
 */
public class RectHelper {
    /**
     * The largest rectangle with the aspect ratio of the given size that fits inside bounds,
     * centred in them.
     */
    public static Rect makeRectWithAspectRatioInsideRect(TuSdkSize aspectRatio, Rect bounds) {
        float scale = Math.min((float) bounds.width() / aspectRatio.width, (float) bounds.height() / aspectRatio.height);
        int width = Math.round(aspectRatio.width * scale);
        int height = Math.round(aspectRatio.height * scale);
        int left = bounds.left + (bounds.width() - width) / 2;
        int top = bounds.top + (bounds.height() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
