/*
 * Gson model for a resource entry. Short JSON keys map to counts, subject, format, pass and a type
 * string, and the getters rename or convert them. getType turns the type string into a numeric
 * category and getPass parses pass as an int. period and rid are transient, so Gson leaves them
 * unset for callers to fill.
 */
package mvp.model.bean.category;

import com.google.gson.annotations.SerializedName;

public class CategoryBase {

    @SerializedName("ccnt")
    int ccnt;

    @SerializedName("ecnt")
    int ecnt;

    @SerializedName("eval")
    int eval;

    @SerializedName("fmt")
    int format;

    /**
     * 课程、考试、培训计划--合格分数， -1-合格不合格未给定值
     * 通告--是否已阅读，0-未读 1-已读；
     * 课程、考试--完成时长，单位秒；通告--1-音频
     */
    @SerializedName("pass")
    String pass;

    @SerializedName("subject")
    String subject;

    @SerializedName("type")
    String type;

    transient int period;
    transient String rid;


    public int getCommentNum() {
        return ccnt;
    }

    public void setCommentNum(int commentNum) {
        this.ccnt = commentNum;
    }

    public int getRatingPeopleNum() {
        return ecnt;
    }

    public void setRatingPeopleNum(int ratingPeopleNum) {
        this.ecnt = ratingPeopleNum;
    }

    public int getRatingStarNum() {
        return eval;
    }

    public void setRatingStarNum(int ratingStarNum) {
        this.eval = ratingStarNum;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getSubject() {
        return subject;
    }

    public int getFormat() {
        return format;
    }

    /**
     * Throws NumberFormatException when pass is null or not an integer string.
     */
    public int getPass() {
        return Integer.parseInt(pass);
    }

    /**
     * 资源类别；0-通告 1--课程 2--考试 4--货架产品资源
     * 3--任务
     * 5--入职 6--计划并行计划
     * 8--直播
     * 其他类别按课程处理
     */
    public int getType() {
        // Starts at 1, so any unlisted string is handled as a course: "live" gives 8 but "video"
        // gives 1. A null type string throws.
        int type=1;
        if(this.type.equals("notice")){
            type = 0;
        }else if(this.type.equals("training")){
            type = 1;
        }else if(this.type.equals("exam")){
            type = 2;
        }else if(this.type.equals("task")){
            type = 3;
        }else if(this.type.equals("shelf")){
            type = 4;
        }else if(this.type.equals("entry")){
            type = 5;
        }else if(this.type.equals("plan")){
            type = 6;
        }else if(this.type.equals("live")){
            type = 8;
        }
        return type;
    }

}
