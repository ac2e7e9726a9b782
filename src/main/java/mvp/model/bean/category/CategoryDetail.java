/*
 * Holds a resource's detail as Gson parses it from snake_case JSON keys. Getters expose every
 * field, and setters exist only for store, rating, ccnt, ecnt and read_second, the values a detail
 * screen can change before handing the object back.
 */
package mvp.model.bean.category;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 资源详情；详情页关闭时放在 Intent 的 "data" 中交回列表。
 */
public class CategoryDetail implements Serializable {

    @SerializedName("subject")
    String subject;

    /**
     * 1-网页 2-PDF 4-视频 6-音频
     */
    @SerializedName("fmt")
    int fmt;

    @SerializedName("url")
    String url;

    @SerializedName("url_download")
    String url_download;

    @SerializedName("url_cover")
    String url_cover;

    @SerializedName("img")
    String img;

    @SerializedName("label")
    String label;

    /**
     * 是否显示水印
     */
    @SerializedName("view_wp")
    boolean view_wp;

    @SerializedName("share_url")
    String shareUrl;

    /**
     * 允许的外部分享渠道，按位；-1 为全部
     */
    @SerializedName("share_out_field")
    int share_out_field;

    @SerializedName("tag_name")
    String tagName;

    /**
     * 发布时间，单位秒
     */
    @SerializedName("ts")
    long publishTime;

    @SerializedName("relation")
    List<Relation> relation;

    @SerializedName("plan")
    PlanDetail plan;

    @SerializedName("store")
    boolean store;

    /**
     * 本人的评分，0 为未评
     */
    @SerializedName("rating")
    int rating;

    @SerializedName("ccnt")
    int ccnt;

    @SerializedName("ecnt")
    int ecnt;

    @SerializedName("eval")
    int eval;

    /**
     * 已学时长，单位秒
     */
    @SerializedName("read_second")
    int read_second;

    public String getSubject() {
        return subject;
    }

    /**
     * Returns the raw code; values other than those listed in the field comment pass through
     * unchanged.
     */
    public int getFmt() {
        return fmt;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_download() {
        return url_download;
    }

    public String getUrl_cover() {
        return url_cover;
    }

    public String getImg() {
        return img;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Named after the JSON key, so the getter reads getView_wp rather than an is-prefixed name.
     */
    public boolean getView_wp() {
        return view_wp;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Returns the raw bit mask; -1 has every bit set, which is why it stands for every channel.
     */
    public int getShare_out_field() {
        return share_out_field;
    }

    public String getTagName() {
        return tagName;
    }

    /**
     * @return 毫秒
     */
    public long getPublishTime() {
        // Seconds to milliseconds, as in Category.getTime; a ts of 60 becomes 60000.
        return publishTime * 1000L;
    }

    public List<Relation> getRelation() {
        return relation;
    }

    public PlanDetail getPlan() {
        return plan;
    }

    public boolean isStore() {
        return store;
    }

    public void setStore(boolean store) {
        this.store = store;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        // Since 0 means not rated, setRating(0) marks the resource unrated again.
        this.rating = rating;
    }

    public int getCcnt() {
        return ccnt;
    }

    public void setCcnt(int ccnt) {
        this.ccnt = ccnt;
    }

    public int getEcnt() {
        return ecnt;
    }

    public void setEcnt(int ecnt) {
        this.ecnt = ecnt;
    }

    public int getEval() {
        return eval;
    }

    public int getRead_second() {
        // Still in seconds, unlike getPublishTime; no conversion happens here.
        return read_second;
    }

    public void setRead_second(int read_second) {
        this.read_second = read_second;
    }

}
