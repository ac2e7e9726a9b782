/*
 * Holds one approval row as four private fields with getters and no setters or constructor, so
 * nothing in this class changes them.
 */
package mvp.model.bean.attend;

/**
 * 一条待办或已办的审批。category：101 考核、104/105/106 审批单类别。
 */
public class Audit2 {

    private int category;
    /**
     * 打开详情所用的编号
     */
    private String para;
    /**
     * 申请人的员工编号
     */
    private String eid;
    /**
     * 流程编号
     */
    private String pid;

    public int getCategory() {
        return category;
    }

    public String getPara() {
        return para;
    }

    public String getEid() {
        return eid;
    }

    public String getPid() {
        return pid;
    }

}
