/*
 * Gson model for training-session settings read from three config keys: check interval, rest
 * interval and no-swipe duration, each with a plain getter and setter. All three are ints, and
 * only the check interval is documented as seconds.
 */
package mvp.model.bean.category;

import com.google.gson.annotations.SerializedName;

/**
 * 培训配置
 */

public class TrainConfig {
    /**
     * 检测间隔时间 单位是秒
     */
    @SerializedName("model_training_chkrate")
    int checkRate;

    /**
     * 休息间隔
     */
    @SerializedName("model_training_tiprate")
    int restSecond;

    /**
     * 禁止滑动时长
     */

    @SerializedName("model_training_statictime")
    int unTouchSecond;

    public int getCheckRate() {
        return checkRate;
    }

    public void setCheckRate(int checkRate) {
        this.checkRate = checkRate;
    }

    public int getRestSecond() {
        return restSecond;
    }

    public void setRestSecond(int restSecond) {
        this.restSecond = restSecond;
    }

    public int getUnTouchSecond() {
        return unTouchSecond;
    }

    public void setUnTouchSecond(int unTouchSecond) {
        this.unTouchSecond = unTouchSecond;
    }
}
