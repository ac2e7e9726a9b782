/*
 * Wraps each custom command the live SDK reports in an SxbMsgInfo of type MSGTYPE_CMD and pushes
 * it to every registered Observer through one shared instance. Observers get it as the notify
 * argument, cast it, and read data as the ILVCustomCmd.
 */
package com.lorsano.mworking.ldxt.model.live;

import com.tencent.TIMUserProfile;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;

import java.util.Observable;

/**
 * The live room's message bus: App registers it as the live SDK's message listener, and each
 * message that arrives is handed to the observers (the open live screen) as an SxbMsgInfo.
 */
public class MessageEvent extends Observable implements ILVLiveConfig.ILVLiveMsgListener {

    /** msgType of a custom command (enter, leave, talk, ask, PPT page). */
    public static final int MSGTYPE_CMD = 1;

    /**
     * One message of the room: its kind, who sent it, and what it carries.
     */
    public static class SxbMsgInfo {
        public int msgType;
        public String senderId;
        public TIMUserProfile profile;
        public Object data;

        public SxbMsgInfo(int msgType, String senderId, TIMUserProfile profile, Object data) {
            this.msgType = msgType;
            this.senderId = senderId;
            this.profile = profile;
            this.data = data;
        }
    }

    private static MessageEvent instance;

    /**
     * Synchronized lazy creation, so every caller gets the same instance and observers added
     * anywhere hear the same messages.
     */
    public static synchronized MessageEvent getInstance() {
        if (instance == null) {
            instance = new MessageEvent();
        }
        return instance;
    }

    private MessageEvent() {
    }

    @Override
    public void onNewCustomMsg(ILVCustomCmd cmd, String id, TIMUserProfile userProfile) {
        // Observable.notifyObservers does nothing unless setChanged was called first, and it
        // clears the flag again, so each message needs both calls.
        setChanged();
        notifyObservers(new SxbMsgInfo(MSGTYPE_CMD, id, userProfile, cmd));
    }
}
