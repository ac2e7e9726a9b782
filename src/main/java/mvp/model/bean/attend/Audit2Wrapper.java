/*
 * Wraps one page of Audit2 rows; getResult returns the stored list itself, or null if it was never
 * set.
 */
package mvp.model.bean.attend;

import java.util.List;

/**
 * 审批列表的一页
 */
public class Audit2Wrapper {

    private List<Audit2> result;

    public List<Audit2> getResult() {
        return result;
    }

}
