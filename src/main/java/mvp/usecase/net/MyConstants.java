/*
 * Holds the app version string and a check for whether a given package is installed, which it
 * answers by asking the PackageManager for that package's info.
 */
package mvp.usecase.net;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App-wide constants.
 */
public class MyConstants {
    /** Version name of the app; CheckUpdataU sends it so the server can tell of a newer one. */
    public static final String appVersion = "1.0";

    /**
     * Whether WeChat is installed, which sharing to WeChat needs.
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // case is mapped to false.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
