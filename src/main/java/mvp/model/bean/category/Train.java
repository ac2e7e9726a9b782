/*
 * Course or shelf list entry that Gson fills, adding format, counters, read time, hot and label to
 * Category. The counters first come from the list JSON's vcnt, ccnt, ecnt and eval keys.
 * setCommentInfo can replace them from a TrainingCommentInfo, and updateData refreshes them from a
 * CategoryDetail.
 */
package mvp.model.bean.category;

import com.google.gson.annotations.SerializedName;

/**
 * 课程、货架列表项
 */
public class Train extends Category {

    /**
     * 资源格式：2-文档 4-视频 6-音频 其他-网页
     */
    @SerializedName("subtype")
    int subtype;

    @SerializedName("vcnt")
    int viewNumber;

    @SerializedName("ccnt")
    int commentNumber;

    @SerializedName("ecnt")
    int ratingNumber;

    /**
     * 评分总分，平均分为 ratingTotalValue / ratingNumber
     */
    @SerializedName("eval")
    int ratingTotalValue;

    /**
     * 已学时长，单位秒
     */
    @SerializedName("read_second")
    int read_second;

    @SerializedName("hot")
    int hot;

    @SerializedName("label")
    String label;

    /**
     * 列表中资源的评论信息，按 rid 对应
     */
    public static class TrainingCommentInfo {

        @SerializedName("rid")
        String rid;

        @SerializedName("vcnt")
        int viewNumber;

        @SerializedName("ccnt")
        int commentNumber;

        @SerializedName("ecnt")
        int ratingNumber;

        @SerializedName("eval")
        int ratingTotalValue;

        public String getRid() {
            return rid;
        }
    }

    public int getSubtype() {
        return subtype;
    }

    public int getViewNumber() {
        return viewNumber;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public int getRatingNumber() {
        return ratingNumber;
    }

    /**
     * For the average, divide by ratingNumber as doubles and check for zero first: a total of 18
     * over 4 ratings gives 4.5, integer division gives 4, and ratingNumber 0 would throw with
     * ints.
     */
    public int getRatingTotalValue() {
        return ratingTotalValue;
    }

    public int getRead_second() {
        return read_second;
    }

    public int getHot() {
        return hot;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Copies all four counters over this item's own. It does not compare rid, so the caller must
     * pair each record with the item whose rid matches. A null argument throws
     * NullPointerException.
     */
    public void setCommentInfo(TrainingCommentInfo commentInfo) {
        viewNumber = commentInfo.viewNumber;
        commentNumber = commentInfo.commentNumber;
        ratingNumber = commentInfo.ratingNumber;
        ratingTotalValue = commentInfo.ratingTotalValue;
    }

    /**
     * Category's update runs first, then comments, ratings and read time are overwritten from the
     * detail; viewNumber keeps its earlier value.
     */
    @Override
    public void updateData(CategoryDetail categoryDetail) {
        super.updateData(categoryDetail);
        commentNumber = categoryDetail.getCcnt();
        ratingNumber = categoryDetail.getEcnt();
        ratingTotalValue = categoryDetail.getEval();
        read_second = categoryDetail.getRead_second();
    }

}
