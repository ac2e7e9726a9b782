/*
 * Employee row in the member picker. Only status can change, among 0, 1 and 2; rows with status 1
 * cannot be picked and should keep that value.
 */
package mvp.model.bean.smallexperience;

/**
 * 选择小组成员时的一个员工
 */
public class SmallExperienceGroupMemberUserBean {

    private String employee_id;
    private String name;
    /**
     * 0-未选 1-不可选 2-已选
     */
    private int status;

    public String getEmployee_id() {
        return employee_id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
