/* Stand-in for JPush's JPushInterface (JPush is not served; it needs its native core and push servers). */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * The push client's state on this device, kept in the preferences file "jpush_stand_in": whether
 * push is stopped, the alias the device is known by, and the page in the foreground (for push
 * statistics). No push server is reached, so no notification arrives on its own; the intent
 * actions and extras below are what a JPush broadcast carries.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    public static void resumePush(Context context) {
        // Only a preference flag is written here; in JPush, resumePush restarts the push service
        // after stopPush.
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    /** Sets the alias; the callback, when given, hears the result on the main thread. */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        prefs(context).edit().putString("alias", alias).apply();
        // Always reports code 0 without reaching a server, while JPush reports the server's
        // outcome, which can be an error code.
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, null);
                }
            });
        }
    }

    public static void onResume(Context context) {
        prefs(context).edit().putString("page", context.getClass().getName()).apply();
    }

    public static void onPause(Context context) {
        prefs(context).edit().remove("page").apply();
    }
}
