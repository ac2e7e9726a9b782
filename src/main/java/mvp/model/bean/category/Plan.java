/*
 * Plan list entry that tracks progress through a plan's stages. updateData recomputes enroll,
 * nowusr, elapsed time and the current stage name from a CategoryDetail's plan. getPercent turns
 * elapsed time over total time into a whole-number percentage.
 */
package mvp.model.bean.category;

import com.google.gson.annotations.SerializedName;

public class Plan extends Category {

    @SerializedName("enroll")
    int enroll;

    @SerializedName("maxusr")
    int maxusr;

    @SerializedName("nowusr")
    int nowusr;

    @SerializedName("stage")
    String stage;

    @SerializedName("stage_num")
    int stageNumber;

    @SerializedName("tm_upnow")
    int currentTime;

    @SerializedName("tm_plan")
    int totalTime;

    public int getEnroll() {
        return enroll;
    }

    public int getMaxusr() {
        return maxusr;
    }

    public int getNowusr() {
        return nowusr;
    }

    public String getStage() {
        return stage;
    }

    public int getPercent() {
        // 30 of 120 gives 25. With totalTime 0 the float division gives Infinity, or NaN when
        // currentTime is also 0, and the cast turns these into Integer.MAX_VALUE or 0.
        return (int) (currentTime * 1.f / totalTime * 100);
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getStageNumber() {
        return stageNumber;
    }

    @Override
    public int getCategoryType() {
        // The same code that CategoryBase.getType gives for "plan".
        return 6;
    }

    @Override
    public void updateData(CategoryDetail categoryDetail) {
        int stageIndex = categoryDetail.getPlan().getNow().getStageIndex();
        int resourceIndex = categoryDetail.getPlan().getNow().getResourceIndex();

        enroll = categoryDetail.getPlan().getEnroll();
        nowusr = categoryDetail.getPlan().getNowusr();

        currentTime = 0;
        // An index past the last stage, which getNow produces for "done", counts as fully
        // complete.
        if (stageIndex >= categoryDetail.getPlan().getStages().size()) {
            currentTime = this.totalTime;
        } else {
            // Adds the whole totals of the stages before the current one, then the periods of the
            // resources already passed in it. For stages of 60 and 40 with index (1, 2), the
            // result is 60 + period[0] + period[1] of the second stage.
            for (int i = 0; i <= stageIndex; i++) {
                if (i == stageIndex) {
                    for (int j = 0; j < resourceIndex; j++) {
                        currentTime += categoryDetail.getPlan().getStage(i).getPeriod().get(j);
                    }
                } else {
                    PlanStage planStage = categoryDetail.getPlan().getStage(i);
                    currentTime += planStage.getTotalTime();
                }
            }
        }

        if (stageIndex >= categoryDetail.getPlan().getStages().size()) {
            stage = "全部完成";
        } else {
            stage = categoryDetail.getPlan().getStage(stageIndex).getSubject();
        }
    }

}
