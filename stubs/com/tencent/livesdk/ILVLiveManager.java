/* Stand-in for Tencent ILVLive's ILVLiveManager (the SDK is not served; live rooms run on Tencent's servers). */
package com.tencent.livesdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMElem;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;

/**
 * Enters and leaves live rooms through ILiveRoomManager and sends custom commands. A command sent
 * reaches the room's other members, not the sender's own message listener; the commands of others
 * come from Tencent's servers, which this stand-in has none of. Entering shows the host's video in
 * view 0 of the bound AVRootView.
 */
public class ILVLiveManager {
    /** Error code for a command sent outside a room. */
    public static final int ERR_NOT_IN_ROOM = 1003;
    private static final ILVLiveManager INSTANCE = new ILVLiveManager();
    private ILVLiveConfig config = new ILVLiveConfig();
    private AVRootView avRootView;

    public static ILVLiveManager getInstance() {
        return INSTANCE;
    }

    public void init(ILVLiveConfig liveConfig) {
        config = liveConfig;
    }

    public void setAvVideoView(AVRootView view) {
        avRootView = view;
    }

    public void joinRoom(int roomId, final ILVLiveRoomOption option, final ILiveCallBack callBack) {
        ILiveRoomManager.getInstance().joinRoom(roomId, option, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (avRootView != null) {
                    // The host's frame is shown as soon as the join succeeds; the real SDK shows
                    // it only once the host's video arrives.
                    avRootView.getViewByIndex(0).showFirstFrame(option.getHostId());
                }
                callBack.onSuccess(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                callBack.onError(module, errCode, errMsg);
            }
        });
    }

    public void quitRoom(ILiveCallBack callBack) {
        ILiveRoomManager.getInstance().quitRoom(callBack);
    }

    /**
     * Ends a link to another room. The stand-in links no rooms, so there is never one to end.
     */
    public void unlinkRoom(final ILiveCallBack callBack) {
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError("ILVLive", ERR_NOT_IN_ROOM, "no linked room");
                }
            });
        }
    }

    /**
     * Sends to the current room's group; a command without a destination goes there too.
     */
    public void sendCustomCmd(final ILVCustomCmd cmd, final ILiveCallBack<TIMMessage> callBack) {
        final String groupId = ILiveRoomManager.getInstance().getIMGroupId();
        if (groupId == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError("ILVLive", ERR_NOT_IN_ROOM, "not in a room");
                }
            });
            return;
        }
        if (cmd.getDestId() == null) {
            cmd.setDestId(groupId);
        }
        final TIMUserProfile sender = TIMFriendshipManager.getInstance().getSelfProfile();
        // The message holds an empty element and goes nowhere: the command's text and number are
        // never sent, while the real manager sends them to the group over IM.
        final TIMMessage msg = new TIMMessage(sender, new TIMElem());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(msg);
            }
        });
    }
}
