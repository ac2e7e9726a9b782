/*
 * Groups one manager user with a member wrapper that holds the member list and its total. Both
 * references are null until set, so reading getMember().getResult() needs a null check at each
 * step.
 */
package mvp.model.bean.smallexperience;

public class SmallExperienceGroupPersonBean {
    private SmallExperienceItemUserBean manager;
    private SmallExperienceGroupMemberWrapper member;

    public SmallExperienceItemUserBean getManager() {
        return manager;
    }

    public void setManager(SmallExperienceItemUserBean manager) {
        this.manager = manager;
    }

    public SmallExperienceGroupMemberWrapper getMember() {
        return member;
    }

    public void setMember(SmallExperienceGroupMemberWrapper member) {
        this.member = member;
    }
}
