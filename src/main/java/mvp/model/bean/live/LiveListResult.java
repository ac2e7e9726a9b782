/*
 * Pairs a list of LiveListItemBean with an int ttlcnt; the two are set separately, so ttlcnt need
 * not equal list.size(), and list is null until set.
 */
package mvp.model.bean.live;

import java.util.List;

public class LiveListResult {

    private int ttlcnt;

    private List<LiveListItemBean> list;

    public int getTtlcnt() {
        return ttlcnt;
    }

    public void setTtlcnt(int ttlcnt) {
        this.ttlcnt = ttlcnt;
    }

    public List<LiveListItemBean> getList() {
        return list;
    }

    public void setList(List<LiveListItemBean> list) {
        this.list = list;
    }

}
