/*
 * Static helpers that read the device's identity from system settings and build properties; no
 * state is kept.
 */
package library.other;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device helpers.
 */
public class OtherUtil {

    /**
     * The device's id: ANDROID_ID, or the hardware serial where the system gives none. The login
     * and the device binding send its md5.
     */
    public static String getUDID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The fallback applies only to null; any other value is returned unchanged.
        return id != null ? id : Build.SERIAL;
    }
}
