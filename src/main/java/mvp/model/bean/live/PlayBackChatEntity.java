/*
 * Read-only recorded chat line from a replay: uid, avatar, name, type, message and time. time is a
 * string, not a number.
 */
package mvp.model.bean.live;

/**
 * 回放中的一条聊天记录。type：1 提问，其他为发言。
 */
public class PlayBackChatEntity {

    private String uid;
    private String headimg;
    private String name;
    private int type;
    private String msg;
    private String time;

    public String getUid() {
        return uid;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }
}
