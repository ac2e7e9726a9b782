/*
 * Gson model for one training history entry: resource id, subject, subtype, publish time, comment,
 * rating and view counts, and read time held as separate second and minute fields. Every field has
 * a getter and setter, and only getPublishts converts its value, turning a seconds string into
 * milliseconds.
 */
package mvp.model.bean.category;

import com.google.gson.annotations.SerializedName;

/**
 * 培训历史bean
 */

public class TrainHistoryItemBean {
    public TrainHistoryItemBean() {
        super();
    }

    @SerializedName("rid")
    private String rid;

    @SerializedName("subject")
    private String subject;

    @SerializedName("subtype")
    private int subtype;

    @SerializedName("ts")
    private String publishts;

    @SerializedName("ccnt")
    private int commentNum;

    @SerializedName("ecnt")
    private int ratingPeopleNum;

    @SerializedName("eval")
    private int ratingStarNum;

    @SerializedName("vcnt")
    private int viewNum;

    /**
     * Filled separately from read_min; nothing here derives one from the other.
     */
    @SerializedName("read_second")
    private int read_second;

    @SerializedName("read_min")
    private int read_min;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public long getPublishts() {
        // A missing timestamp is replaced in the field itself by "0", so this and later reads
        // return 0 instead of throwing.
        if (publishts == null) {
            publishts = "0";
        }
        // Converts seconds to milliseconds, e.g. "120" gives 120000. A non-numeric string throws
        // NumberFormatException.
        return Long.parseLong(publishts) * 1000;
    }

    public void setPublishts(String publishts) {
        this.publishts = publishts;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getRatingPeopleNum() {
        return ratingPeopleNum;
    }

    public void setRatingPeopleNum(int ratingPeopleNum) {
        this.ratingPeopleNum = ratingPeopleNum;
    }

    public int getRatingStarNum() {
        return ratingStarNum;
    }

    public void setRatingStarNum(int ratingStarNum) {
        this.ratingStarNum = ratingStarNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getRead_min() {
        return read_min;
    }

    public void setRead_min(int read_min) {
        this.read_min = read_min;
    }

    public int getRead_second() {
        return read_second;
    }

    public void setRead_second(int read_second) {
        this.read_second = read_second;
    }
}
