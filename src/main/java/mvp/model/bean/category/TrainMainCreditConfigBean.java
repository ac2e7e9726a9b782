/*
 * Read-only study credit rule. For example, score 5 with cnt 3 allows up to 15 points today, and
 * status 0 means none are left.
 */
package mvp.model.bean.category;

import com.google.gson.annotations.SerializedName;

/**
 * 学习积分奖励规则
 */
public class TrainMainCreditConfigBean {

    /**
     * 0-今日奖励已用完
     */
    @SerializedName("status")
    int status;

    /**
     * 单次奖励积分
     */
    @SerializedName("score")
    int score;

    /**
     * 今日可获得次数
     */
    @SerializedName("cnt")
    int cnt;

    public int getStatus() {
        return status;
    }

    public int getScore() {
        return score;
    }

    public int getCnt() {
        return cnt;
    }

}
