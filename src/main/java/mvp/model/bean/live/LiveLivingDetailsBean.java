/*
 * Live room details: identity, status, display text, flags, the document with its page-turn
 * points, the replay video and recorded chat. Only collect has a setter, so it is the only field
 * that can change locally after the data is read.
 */
package mvp.model.bean.live;

import java.util.List;

/**
 * 直播间详情。live_status：0 已结束、1 预约中、2 直播中、3 回放。
 */
public class LiveLivingDetailsBean {

    private String rid;
    private int room_id;
    /**
     * 主播的账号
     */
    private String live_id;
    private int live_status;
    private String title;
    private String img;
    private String actor_name;
    /**
     * ts is kept as a string, not a number, so parse it before doing any time arithmetic.
     */
    private String ts;
    private String content;
    private String room_name;
    /**
     * 1-已收藏
     */
    private int collect;
    /**
     * 0-不允许分享
     */
    private int share;
    private String document_url;
    /**
     * Page-turn points for replay; each pairs a play time with the page to show from then on.
     */
    private List<PlayBackDocumentPagesEntity> document;
    private MainUrl main_url;
    private List<PlayBackChatEntity> msg;

    /**
     * 回放视频
     */
    public static class MainUrl {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    public String getRid() {
        return rid;
    }

    public int getRoom_id() {
        return room_id;
    }

    public String getLive_id() {
        return live_id;
    }

    public int getLive_status() {
        return live_status;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getActor_name() {
        return actor_name;
    }

    public String getTs() {
        return ts;
    }

    public String getContent() {
        return content;
    }

    public String getRoom_name() {
        return room_name;
    }

    public int getCollect() {
        return collect;
    }

    /**
     * Set 1 to mark the room collected and any other value to clear it, matching the read side,
     * where 1 means collected.
     */
    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getShare() {
        return share;
    }

    public String getDocument_url() {
        return document_url;
    }

    public List<PlayBackDocumentPagesEntity> getDocument() {
        return document;
    }

    /**
     * Returns the wrapper, not the address; check it for null, then call getUrl for the replay
     * video.
     */
    public MainUrl getMain_url() {
        return main_url;
    }

    public List<PlayBackChatEntity> getMsg() {
        return msg;
    }
}
