/*
 * Holds one comment: its author, the user it replies to, its text and its creation time as a
 * String.
 */
package mvp.model.bean.smallexperience;

public class SmallExperienceItemCommentItemBean {
    private SmallExperienceItemUserBean user;
    /**
     * reply_user has the same type as user and stays null unless set, so code that shows it must
     * check for null.
     */
    private SmallExperienceItemUserBean reply_user;
    /**
     * create_ts is text, so sorting comments by time needs parsing outside this class.
     */
    private String create_ts;
    private String content;

    public SmallExperienceItemUserBean getUser() {
        return user;
    }

    public void setUser(SmallExperienceItemUserBean user) {
        this.user = user;
    }

    public SmallExperienceItemUserBean getReply_user() {
        return reply_user;
    }

    public void setReply_user(SmallExperienceItemUserBean reply_user) {
        this.reply_user = reply_user;
    }

    public String getCreate_ts() {
        return create_ts;
    }

    public void setCreate_ts(String create_ts) {
        this.create_ts = create_ts;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
