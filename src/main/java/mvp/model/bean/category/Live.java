/*
 * Live list entry that adds start and end times, both in seconds, to Category; Gson fills them
 * from live_b and live_e.
 */
package mvp.model.bean.category;

import com.google.gson.annotations.SerializedName;

/**
 * 直播列表项
 */
public class Live extends Category {

    /**
     * 开始时间，单位秒
     */
    @SerializedName("live_b")
    long live_b;

    /**
     * 结束时间，单位秒
     */
    @SerializedName("live_e")
    long live_e;

    public long getLive_b() {
        return live_b;
    }

    public long getLive_e() {
        return live_e;
    }

}
