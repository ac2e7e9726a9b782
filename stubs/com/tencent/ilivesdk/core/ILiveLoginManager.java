/* Stand-in for Tencent iLive SDK's ILiveLoginManager (the SDK is not served; it signs in against Tencent's servers). */
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.ilivesdk.ILiveCallBack;

/**
 * Signs a user in with the signature the app's server issued. A user id and a signature are
 * required. Signing in as someone else while in a room disconnects that room.
 */
public class ILiveLoginManager {
    /** Error code for a login without a user id or signature. */
    public static final int ERR_INVALID_SIG = 70001;
    /** Error code a room gets when another user signs in on this device. */
    public static final int ERR_FORCE_OFFLINE = 6208;
    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();
    private String myUserId;

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    public void iLiveLogin(final String userId, String userSig, final ILiveCallBack callBack) {
        // Any non-empty signature is accepted here; the real manager has Tencent's servers check
        // it.
        final boolean valid = !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userSig);
        if (valid) {
            if (myUserId != null && !myUserId.equals(userId)) {
                ILiveRoomManager.getInstance().disconnect(ERR_FORCE_OFFLINE, "user signed in elsewhere");
            }
            myUserId = userId;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    callBack.onSuccess(null);
                } else {
                    callBack.onError("ILiveSDK", ERR_INVALID_SIG, "invalid user id or signature");
                }
            }
        });
    }

    /**
     * The signed-in user's id, or null.
     */
    public String getMyUserId() {
        return myUserId;
    }
}
