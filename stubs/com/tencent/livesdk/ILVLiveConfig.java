/* Stand-in for Tencent ILVLive's ILVLiveConfig (the SDK is not served). */
package com.tencent.livesdk;

import com.tencent.TIMUserProfile;

/**
 * Live settings given to ILVLiveManager.init: who receives the room's messages.
 */
public class ILVLiveConfig {
    /** Receives the custom commands that arrive in the room. */
    public interface ILVLiveMsgListener {
        void onNewCustomMsg(ILVCustomCmd cmd, String id, TIMUserProfile userProfile);
    }

    private ILVLiveMsgListener liveMsgListener;

    public ILVLiveConfig setLiveMsgListener(ILVLiveMsgListener listener) {
        liveMsgListener = listener;
        return this;
    }
}
