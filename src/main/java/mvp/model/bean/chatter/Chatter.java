/*
 * Read-only post from the colleague feed. Fields match JSON keys by name except replyNumber, which
 * Gson fills from rcnt because of its SerializedName.
 */
package mvp.model.bean.chatter;

import com.google.gson.annotations.SerializedName;

/**
 * 职言（同事圈帖子）
 */
public class Chatter {

    String qid;
    String name;
    String headimg;
    String content;
    String url;
    long ts;
    @SerializedName("rcnt")
    int replyNumber;

    public String getQid() {
        return qid;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public long getTs() {
        return ts;
    }

    public int getReplyNumber() {
        return replyNumber;
    }

}
