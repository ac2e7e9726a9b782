/* Stand-in for Tencent iLive SDK's ILiveRoomManager (the SDK is not served; rooms live on Tencent's servers). */
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;

/**
 * The room this device is in. Entering needs a signed-in user and a positive room id; the room's
 * IM group id is the room id as text.
 */
public class ILiveRoomManager {
    /** Error code for entering without a login. */
    public static final int ERR_NOT_LOGGED_IN = 8010;
    /** Error code for a room id that names no room. */
    public static final int ERR_NO_ROOM = 8009;
    /** Error code for leaving when not in a room. */
    public static final int ERR_NOT_IN_ROOM = 1003;
    private static final ILiveRoomManager INSTANCE = new ILiveRoomManager();
    private int roomId;
    private ILiveRoomOption option;

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    public void joinRoom(int id, ILiveRoomOption roomOption, final ILiveCallBack callBack) {
        final int code;
        if (ILiveLoginManager.getInstance().getMyUserId() == null) {
            code = ERR_NOT_LOGGED_IN;
        } else if (id <= 0) {
            code = ERR_NO_ROOM;
        } else {
            code = 0;
            roomId = id;
            option = roomOption;
        }
        report(callBack, code, code == ERR_NO_ROOM ? "room " + id + " does not exist" : "not logged in");
    }

    public void quitRoom(ILiveCallBack callBack) {
        boolean inRoom = isEnterRoom();
        roomId = 0;
        option = null;
        report(callBack, inRoom ? 0 : ERR_NOT_IN_ROOM, "not in a room");
    }

    public boolean isEnterRoom() {
        return roomId > 0;
    }

    /**
     * The current room's IM group id, or null outside a room.
     */
    public String getIMGroupId() {
        return isEnterRoom() ? String.valueOf(roomId) : null;
    }

    /** Drops the room and tells its disconnect listener. */
    void disconnect(final int errCode, final String errMsg) {
        final ILiveRoomOption lost = option;
        roomId = 0;
        option = null;
        if (lost != null && lost.disconnectListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lost.disconnectListener.onRoomDisconnect(errCode, errMsg);
                }
            });
        }
    }

    private void report(final ILiveCallBack callBack, final int code, final String errMsg) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callBack.onSuccess(null);
                } else {
                    callBack.onError("ILiveSDK", code, errMsg);
                }
            }
        });
    }
}
