/*
 * Read-only performance message. end picks the page to open and add names its item. ts is in
 * seconds, so multiply by 1000 before using millisecond time APIs.
 */
package mvp.model.bean.home;

/**
 * 绩效消息。end 指明打开的页面："plan" 考核、"sum" 审批、"act" 评估；add 为对应的编号。
 */
public class UpMess {

    /**
     * 时间，单位秒
     */
    private long ts;
    private String desc;
    private String plan_title;
    private String end;
    private String add;

    public long getTs() {
        return ts;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlan_title() {
        return plan_title;
    }

    public String getEnd() {
        return end;
    }

    public String getAdd() {
        return add;
    }

}
