/* Stand-in for Tencent ILVLive's ILVLiveRoomOption (the SDK is not served). */
package com.tencent.livesdk;

import com.tencent.ilivesdk.core.ILiveRoomOption;

/**
 * Live room options, built in a chain. A viewer joins with camera and microphone off; the stand-in
 * has neither, so those switches, the role and the modes are only kept.
 */
public class ILVLiveRoomOption extends ILiveRoomOption {
    private boolean autoCamera = true;
    private boolean autoMic = true;
    private String controlRole;
    private int videoMode;
    private long authBits;
    private int videoRecvMode;

    public ILVLiveRoomOption(String hostId) {
        super(hostId);
    }

    public ILVLiveRoomOption autoCamera(boolean on) {
        autoCamera = on;
        return this;
    }

    public ILVLiveRoomOption autoMic(boolean on) {
        autoMic = on;
        return this;
    }

    public ILVLiveRoomOption controlRole(String role) {
        controlRole = role;
        return this;
    }

    public ILVLiveRoomOption videoMode(int mode) {
        videoMode = mode;
        return this;
    }

    public ILVLiveRoomOption authBits(long bits) {
        authBits = bits;
        return this;
    }

    public ILVLiveRoomOption videoRecvMode(int mode) {
        videoRecvMode = mode;
        return this;
    }

    public ILVLiveRoomOption roomDisconnectListener(onRoomDisconnectListener listener) {
        disconnectListener = listener;
        return this;
    }
}
