/* Stand-in for the TuSDK video camera (not served; it records through the device camera, GL filters and a hardware encoder): TuSdkContext. */
package org.lasque.tusdk.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import org.lasque.tusdk.core.struct.TuSdkSize;

/**
 * Facts about the device the SDK runs on.
 */
public class TuSdkContext {
    /** The display's size in pixels. */
    public static TuSdkSize getDisplaySize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new TuSdkSize(metrics.widthPixels, metrics.heightPixels);
    }
}
