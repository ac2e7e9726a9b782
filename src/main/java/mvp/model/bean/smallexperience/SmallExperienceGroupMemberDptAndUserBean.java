/*
 * Holds a department, a user, an isDpt flag and an isOperated flag in one row type. Nothing ties
 * isDpt to which reference is set, so callers must keep them consistent.
 */
package mvp.model.bean.smallexperience;

//部门、部门的二级联动用户bean
public class SmallExperienceGroupMemberDptAndUserBean {
    private boolean isDpt;
    private SmallExperienceGroupMemberDptBean dpt;
    private SmallExperienceGroupMemberUserBean user;
    private boolean isOperated;

    public boolean isOperated() {
        return isOperated;
    }

    public void setOperated(boolean operated) {
        isOperated = operated;
    }

    public SmallExperienceGroupMemberDptBean getDpt() {
        return dpt;
    }

    public void setDpt(SmallExperienceGroupMemberDptBean dpt) {
        this.dpt = dpt;
    }

    public SmallExperienceGroupMemberUserBean getUser() {
        return user;
    }

    public void setUser(SmallExperienceGroupMemberUserBean user) {
        this.user = user;
    }

    public boolean isDpt() {
        return isDpt;
    }

    /**
     * This overload of setDpt sets the isDpt flag, not the dpt object; setDpt(null) resolves to
     * the object overload because null cannot be a boolean.
     */
    public void setDpt(boolean dpt) {
        isDpt = dpt;
    }
}
