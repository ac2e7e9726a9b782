/*
 * Pairs a list of SmallExperienceGroupBean with a total count, which can be filled through either
 * constructor or the setters.
 */
package mvp.model.bean.smallexperience;

import java.util.List;

public class SmallExperienceGroupWrapper {
    List<SmallExperienceGroupBean> result;
    /**
     * ttlcnt is a long here, unlike the int counts in the other wrappers, so copying it into an
     * int needs a cast.
     */
    long ttlcnt;

    public SmallExperienceGroupWrapper() {
    }

    /**
     * The list reference is stored as passed, so later changes to that list show through
     * getResult.
     */
    public SmallExperienceGroupWrapper(List<SmallExperienceGroupBean> result, long ttlcnt) {
        this.result = result;
        this.ttlcnt = ttlcnt;
    }

    public List<SmallExperienceGroupBean> getResult() {
        return result;
    }

    public void setResult(List<SmallExperienceGroupBean> result) {
        this.result = result;
    }

    public long getTtlcnt() {
        return ttlcnt;
    }

    public void setTtlcnt(long ttlcnt) {
        this.ttlcnt = ttlcnt;
    }
}
