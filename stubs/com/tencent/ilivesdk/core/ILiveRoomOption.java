/* Stand-in for Tencent iLive SDK's ILiveRoomOption (the SDK is not served). */
package com.tencent.ilivesdk.core;

/**
 * Options for entering a room: the host whose video is watched and who hears about a lost
 * connection.
 */
public class ILiveRoomOption {
    /** Told when the room's connection is lost after entering. */
    public interface onRoomDisconnectListener {
        void onRoomDisconnect(int errCode, String errMsg);
    }

    protected final String hostId;
    protected onRoomDisconnectListener disconnectListener;

    public ILiveRoomOption(String hostId) {
        this.hostId = hostId;
    }

    public String getHostId() {
        return hostId;
    }
}
