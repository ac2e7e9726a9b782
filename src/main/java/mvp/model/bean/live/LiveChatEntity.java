/*
 * Mutable row for the live chat list, filled through setters. self marks the current user's own
 * lines. time is in seconds, unlike the millisecond timestamp in MessageCenter, so convert it
 * before formatting with millisecond APIs.
 */
package mvp.model.bean.live;

/**
 * 直播间聊天列表的一行。type：0 进入、1 离开、2 发言、3 提问。
 */
public class LiveChatEntity {

    /**
     * 时间，单位秒
     */
    private long time;
    private int type;
    private String name;
    private boolean self;
    private String msg;
    private String head;
    private int page;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    /**
     * page can only be written; there is no getter, so nothing read through this class returns it.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
