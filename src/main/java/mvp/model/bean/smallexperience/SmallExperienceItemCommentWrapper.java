/*
 * Holds a list of comments together with their int total.
 */
package mvp.model.bean.smallexperience;

import java.util.List;

public class SmallExperienceItemCommentWrapper {
    private int ttlcnt;
    private List<SmallExperienceItemCommentItemBean> result;

    /**
     * getTotal and setTotal work on ttlcnt, and getList and setList work on result, so the
     * accessor names do not match the fields.
     */
    public int getTotal() {
        return ttlcnt;
    }

    public void setTotal(int total) {
        this.ttlcnt = total;
    }

    public List<SmallExperienceItemCommentItemBean> getList() {
        return result;
    }

    public void setList(List<SmallExperienceItemCommentItemBean> list) {
        this.result = list;
    }
}
