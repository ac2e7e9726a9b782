/*
 * Public, mutable fields. The units differ: 90 seconds studied against 2 minutes required means 90
 * of 120 seconds.
 */
package mvp.model.bean.category;

/**
 * 从计划打开资源时带给详情页的信息，以 JSON 放在 Intent 的 "planInfo" 中。
 */
public class PlanInfo {

    public String planTitle;

    /**
     * 已学时长，单位秒
     */
    public int currentTimeSecond;

    /**
     * 资源要求时长，单位分钟
     */
    public int maxTimeMinute;

    public PlanInfo(String planTitle, int currentTimeSecond, int maxTimeMinute) {
        this.planTitle = planTitle;
        this.currentTimeSecond = currentTimeSecond;
        this.maxTimeMinute = maxTimeMinute;
    }

}
