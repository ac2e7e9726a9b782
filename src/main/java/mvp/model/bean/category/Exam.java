/*
 * Exam list entry that Gson fills from JSON. It adds status, the offline flag and score fields to
 * Category, and getExamState folds status and offline into one ExamState for display.
 */
package mvp.model.bean.category;

import com.google.gson.annotations.SerializedName;

/**
 * 考试列表项
 */
public class Exam extends Category {

    public enum ExamState {
        /** 已阅卷，有成绩 */
        EFinish,
        /** 已交卷，未阅卷 */
        EAnswered,
        /** 未参加且已过期 */
        EOffline,
        /** 未参加 */
        EUnDone
    }

    /**
     * 0-未参加 1-已交卷未阅卷 2-已阅卷
     */
    @SerializedName("status")
    int status;

    @SerializedName("offline")
    boolean offline;

    @SerializedName("score")
    double score;

    @SerializedName("pass_score")
    double passScore;

    @SerializedName("total_score")
    int totalScore;

    /**
     * Status is checked before offline, so status 2 gives EFinish even when offline is true, and
     * status 1 gives EAnswered. Status 0, or any other value, reaches the offline check: true
     * gives EOffline, false gives EUnDone.
     */
    public ExamState getExamState() {
        if (status == 2) {
            return ExamState.EFinish;
        } else if (status == 1) {
            return ExamState.EAnswered;
        } else if (offline) {
            return ExamState.EOffline;
        }
        return ExamState.EUnDone;
    }

    public double getScore() {
        return score;
    }

    public double getPassScore() {
        return passScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

}
