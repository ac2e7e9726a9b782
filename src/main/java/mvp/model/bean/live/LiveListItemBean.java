/*
 * Holds one entry of a live list: an int room_id and a String rid, an image, a title, an actor
 * name, a ts string, a room name and two int counters for status and online count. It only stores
 * and returns values. No method checks or converts them, so an unset int stays 0 and an unset
 * String stays null.
 */
package mvp.model.bean.live;

public class LiveListItemBean {

    /**
     * room_id is an int while rid is a String; they are set separately and nothing here derives
     * one from the other.
     */
    private int room_id;
    private String rid;
    private String img;
    private String title;
    private String actor_name;
    /**
     * ts is kept as text, so any time arithmetic needs parsing by the caller.
     */
    private String ts;
    private String room_name;
    /**
     * live_status is a bare int with no named values here, and 0 is also what an unset field
     * reads, so the two cases look the same.
     */
    private int live_status;
    private int online_num;

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActor_name() {
        return actor_name;
    }

    public void setActor_name(String actor_name) {
        this.actor_name = actor_name;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public int getOnline_num() {
        return online_num;
    }

    public void setOnline_num(int online_num) {
        this.online_num = online_num;
    }
}
