/* Stand-in for the TuSDK video camera (not served; it records through the device camera, GL filters and a hardware encoder): ContextUtils. */
package org.lasque.tusdk.core.utils;

import android.content.Context;

/**
 * Unit conversion against a context's display.
 */
public class ContextUtils {
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
