/*
 * Department row in the member picker. Only status can change, so selection is tracked through
 * setStatus, while select_users keeps the comma-separated list as received: "a,b" holds two
 * employee ids.
 */
package mvp.model.bean.smallexperience;

/**
 * 选择小组成员时的一个部门
 */
public class SmallExperienceGroupMemberDptBean {

    private int dptval;
    private String name;
    /**
     * 部门人数
     */
    private int count;
    /**
     * 该部门中已选的员工编号，逗号分隔
     */
    private String select_users;
    /**
     * 0-未选 1-不可选 2-已选
     */
    private int status;

    public int getDptval() {
        return dptval;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getSelect_users() {
        return select_users;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
