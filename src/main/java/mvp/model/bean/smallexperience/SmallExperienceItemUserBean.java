/*
 * Mutable user record with setters for id, name, avatar image and department, so an instance can
 * be built or edited without JSON.
 */
package mvp.model.bean.smallexperience;

/**
 * 小经验里出现的用户：作者、评论人、点赞人、小组成员
 */
public class SmallExperienceItemUserBean {

    private String employee_id;
    private String name;
    private String avator;
    private String dpt;

    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getDpt() {
        return dpt;
    }

    public void setDpt(String dpt) {
        this.dpt = dpt;
    }
}
