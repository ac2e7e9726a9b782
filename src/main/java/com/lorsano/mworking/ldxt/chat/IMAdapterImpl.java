/*
 * login stores the account in a static field, which ChatSubmit reads through getLoginUser. The
 * password is only checked for presence and is not kept.
 */
package com.lorsano.mworking.ldxt.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * The app's side of the instant-messaging sign-in: MainTabs signs the user in with the IM
 * account of the stored user. No IM service is available to this build, so the signed-in
 * account is kept here for the chat screen, which names the sender with it.
 */
public class IMAdapterImpl {

    private static String sLoginUser;

    public void login(Context context, String user, String password) {
        // An empty user or password leaves any account stored earlier in place and only logs a
        // warning.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            Log.w("IMAdapterImpl", "no IM account for " + context.getPackageName());
            return;
        }
        sLoginUser = user;
    }

    /**
     * The IM account signed in, or null.
     */
    public static String getLoginUser() {
        return sLoginUser;
    }
}
