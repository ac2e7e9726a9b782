/*
 * Pairs a list of SmallExperienceItemUserBean with an int ttlcnt; the count is stored apart from
 * the list and is never checked against its size.
 */
package mvp.model.bean.smallexperience;

import java.util.List;

public class SmallExperienceGroupMemberWrapper {
    private List<SmallExperienceItemUserBean> result;
    private int ttlcnt;

    public List<SmallExperienceItemUserBean> getResult() {
        return result;
    }

    public void setResult(List<SmallExperienceItemUserBean> result) {
        this.result = result;
    }

    public int getTtlcnt() {
        return ttlcnt;
    }

    public void setTtlcnt(int ttlcnt) {
        this.ttlcnt = ttlcnt;
    }
}
