/*
 * Gson and Serializable model for one plan stage: its subject, description, stage total time,
 * per-resource times, and linked resource codes and names. Plan.updateData reads totalTime for
 * finished stages and indexes period by resource position for the current stage.
 */
package mvp.model.bean.category;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlanStage implements Serializable {

    /**
     * 资源资料类型 1-课程 2-考试，其他类型不体现于此
     */
    @SerializedName("phase")
    int phase;

    /**
     * 资源科目
     */
    @SerializedName("subject")
    String subject;

    /**
     * 1级资源描述
     */
    @SerializedName("desc")
    String description;

    /**
     * 计划下资源资料（分钟）只针对课程和考试，分钟, 考试为特殊值-1（但考试属非必须项，这里只包括必须类别）
     */
    @SerializedName("time")
    List<Integer> period;

    /**
     * 阶段总耗时信息，如果为必须任务则加入累计计算（分钟）
     */
    @SerializedName("tm_stage")
    int totalTime;

    /**
     * 关联资料编码
     */
    @SerializedName("link")
    List<String> link;

    /**
     * 关联资料名称
     */
    @SerializedName("link_subjects")
    List<String> link_subjects;

    public List<String> getLinkSubjects(){
        return link_subjects;
    }
    public int getTotalTime() {
        return totalTime;
    }

    public int getPhase() {
        return phase;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        // A null or empty description falls back to a placeholder, so callers get a non-null
        // string.
        return TextUtils.isEmpty(description) ? "暂无描述" : description;
    }

    public List<Integer> getPeriod() {
        return period;
    }

    public List<String> getLink() {
        return link;
    }

}
