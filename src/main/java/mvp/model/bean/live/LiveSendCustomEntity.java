/*
 * Mutable message sent to the live group as JSON. The sender sets type plus the fields that type
 * needs: type 4 with page 3 turns the document to page three, and type 2 with msg posts a chat
 * line. name and head identify the sender.
 */
package mvp.model.bean.live;

/**
 * 直播间自定义消息，以 JSON 发到群组。type：0 进入、1 离开、2 发言、3 提问、4 文档翻页（page
 * 从 1 开始）。
 */
public class LiveSendCustomEntity {

    private int type;
    private String name;
    private String msg;
    private int page;
    private String head;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
