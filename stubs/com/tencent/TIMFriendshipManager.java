/* Stand-in for Tencent IM's TIMFriendshipManager (the IM SDK is not served). */
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.core.ILiveLoginManager;

/**
 * Keeps the signed-in user's nickname, which goes out as the sender profile of room messages.
 */
public class TIMFriendshipManager {
    /** Error code for a call made before login. */
    public static final int ERR_NOT_LOGGED_IN = 6014;
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private String nickName;
    private String nickOwner;

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /**
     * Needs a login; reports on the main thread.
     */
    public void setNickName(final String nick, final TIMCallBack callBack) {
        final boolean loggedIn = ILiveLoginManager.getInstance().getMyUserId() != null;
        if (loggedIn) {
            // The nickname is kept only in memory here, and only for the user signed in when it
            // was set; the real manager stores it on the IM server.
            nickName = nick;
            nickOwner = ILiveLoginManager.getInstance().getMyUserId();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loggedIn) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(ERR_NOT_LOGGED_IN, "not logged in");
                }
            }
        });
    }

    /**
     * The signed-in user's profile, or null before login.
     */
    public TIMUserProfile getSelfProfile() {
        String uid = ILiveLoginManager.getInstance().getMyUserId();
        return uid == null ? null : new TIMUserProfile(uid, uid.equals(nickOwner) ? nickName : null);
    }
}
