/*
 * Read-only record of one tip received: the tipping user, the credit amount, the creation time as
 * a string and the title of the tipped item.
 */
package mvp.model.bean.smallexperience;

/**
 * 收到的一笔打赏：打赏人、积分、时间和所打赏的小经验
 */
public class SmallExperienceAdmireListBean {

    private SmallExperienceItemUserBean user;
    private int credit;
    private String create_ts;
    private String title;

    public SmallExperienceItemUserBean getUser() {
        return user;
    }

    public int getCredit() {
        return credit;
    }

    public String getCreate_ts() {
        return create_ts;
    }

    public String getTitle() {
        return title;
    }
}
