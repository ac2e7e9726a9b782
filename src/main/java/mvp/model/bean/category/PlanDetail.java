/*
 * Plan detail model. config holds the stages, and now holds the position as a one-based
 * "stage:resource" string or "done". getNow parses that string into a cached zero-based PlanIndex,
 * and setNow writes it back and clears the cache. The static isReadable and isFinish compare any
 * stage and resource against that index, and getStage falls back instead of failing on a bad
 * index.
 */
package mvp.model.bean.category;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlanDetail implements Serializable {

    @SerializedName("config")
    PlanConfiguration config;

    @SerializedName("enroll")
    int enroll;

    @SerializedName("maxusr")
    int maxusr;

    @SerializedName("nowusr")
    int nowusr;

    @SerializedName("now")
    String now;

    @SerializedName("tm_upnow")
    int currentPlanPeriod;

    @SerializedName("tm_now")
    int currentCoursePeriod;

    /**
     * Transient, so neither Gson nor Java serialization keeps it; getNow rebuilds it from now.
     */
    transient PlanIndex planIndex;

    public static class PlanConfiguration implements Serializable {

        /**
         * 是否允许线上参加，0-允许线上的 1-不允许线上(可以线下完成)
         */
        @SerializedName("offline")
        int offline;

        /**
         * 落地时间
         */
        @SerializedName("deadline")
        long deadline;

        /**
         * 开始时间
         */
        @SerializedName("startline")
        long startline;


        /**
         * 计划名称
         */
        @SerializedName("subject")
        String subject;

        /**
         * 计划描述
         */
        @SerializedName("desc")
        String description;

        /**
         * 计划各个阶段信息
         */
        @SerializedName("stages")
        List<PlanStage> stages;
    }

    /**
     * Earlier stages are readable and later stages are not. In the current stage, resources up to
     * and including the current one are readable. With now at (1, 2), (1, 2) is readable and (1,
     * 3) is not.
     */
    public static boolean isReadable(PlanIndex now, int stage, int resource) {
        boolean isReadable = true;
        if (stage >= now.getStageIndex()) {
            if (stage == now.getStageIndex()) {
                if (resource <= now.getResourceIndex()) {
                    isReadable = true;
                } else {
                    isReadable = false;
                }
            } else {
                isReadable = false;
            }
        } else {
            isReadable = true;
        }

        return isReadable;
    }

    /**
     * Same order but strict: in the current stage only resources before the current one count.
     * With now at (1, 2), (1, 1) is finished and (1, 2) is only readable.
     */
    public static boolean isFinish(PlanIndex now, int stage, int resource) {
        boolean isFinish = true;
        if (stage >= now.getStageIndex()) {
            if (stage == now.getStageIndex()) {
                if (resource >= now.getResourceIndex()) {
                    isFinish = false;
                } else {
                    isFinish = true;
                }
            } else {
                isFinish = false;
            }
        } else {
            isFinish = true;
        }

        return isFinish;
    }

    public boolean hasEnroll() {
        // Treats any positive maxusr as enrollment; 0 or a negative value means none.
        return maxusr > 0;
    }

    public int getMaxusr() {
        return maxusr;
    }

    public int getNowusr() {
        return nowusr;
    }

    public int getEnroll() {
        return enroll;
    }

    public void setEnroll(int enroll) {
        this.enroll = enroll;
    }

    /**
     * Changes the nowusr count, not the enroll field.
     */
    public void incrementEnroll() {
        nowusr++;
    }

    public void decrementEnroll() {
        nowusr--;
    }

    public int getCurrentPlanPeriod() {
        return currentPlanPeriod;
    }

    public int getCurrentCoursePeriod() {
        return currentCoursePeriod;
    }

    public void setNow(int stage, int resource) {
        // Stored one-based, e.g. setNow(0, 1) writes "1:2". Clearing planIndex makes the next
        // getNow parse the new string.
        now = (stage + 1) + ":" + (resource + 1);
        planIndex = null;
    }

    public int getOffline() {
        return config.offline;
    }

    public long getDeadline() {
        return config.deadline;
    }

    public long getStartline() {
        return config.startline;
    }

    public String getSubject() {
        return config.subject;
    }

    public String getDescription() {
        return config.description;
    }

    public List<PlanStage> getStages() {
        return config.stages;
    }

    public PlanStage getCurrentStage() {
        return getStage(getNow().getStageIndex());
    }

    public PlanStage getStage(int index) {
        // An out-of-range index, including the stages.size() index used for "done", falls back to
        // the first stage, or to null when there are no stages.
        return index >= 0 && index < config.stages.size() ? config.stages.get(index) : config.stages.size() > 0 ? config.stages.get(0) : null;
    }

    /**
     * @return 从0开始
     */
    public PlanIndex getNow() {
        // now must be non-null. "done" maps to one past the last stage, so the checks treat every
        // stage as passed, and "2:3" becomes (1, 2).
        if (planIndex == null) {
            if (now.equals("done")) {
                planIndex = new PlanIndex(config.stages.size(), 0);
            } else {
                String[] index = now.split(":");
                planIndex = new PlanIndex(Integer.parseInt(index[0]) - 1, Integer.parseInt(index[1]) - 1);
            }
        }
        return planIndex;
    }

}
