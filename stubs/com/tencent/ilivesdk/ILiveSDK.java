/* Stand-in for Tencent iLive SDK's ILiveSDK (the SDK is not served; it needs native AV libraries and Tencent's servers). */
package com.tencent.ilivesdk;

import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.ilivesdk.core.ILiveLoginManager;

/**
 * Entry of the live SDK. The AV context and video control exist only while a user is signed in.
 */
public class ILiveSDK {
    private static final ILiveSDK INSTANCE = new ILiveSDK();
    private final AVVideoCtrl videoCtrl = new AVVideoCtrl();

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    /**
     * The signed-in session (its user id), or null when nobody is signed in.
     */
    public Object getAVContext() {
        // Returns the user id string here, not an AVContext as the real SDK does, so only a null
        // test on it means the same thing.
        return ILiveLoginManager.getInstance().getMyUserId();
    }

    public AVVideoCtrl getAvVideoCtrl() {
        return getAVContext() == null ? null : videoCtrl;
    }
}
