/*
 * Holds one message: a long id, the sending user and the replied user, the experience_id it refers
 * to, its text, an int read marker and a String creation time.
 */
package mvp.model.bean.smallexperience;

public class SmallExperienceMsgListBean {
    /**
     * Fields are package-private, so same-package code can change them without the setters.
     */
    long id;
    SmallExperienceItemUserBean user;
    SmallExperienceItemUserBean reply;
    /**
     * experience_id is a String while id is a long, so the two ids are not interchangeable.
     */
    String experience_id;
    String content;
    /**
     * is_read is an int, not a boolean, and an unset field reads as 0.
     */
    int is_read;
    String create_ts;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getExperience_id() {
        return experience_id;
    }

    public void setExperience_id(String experience_id) {
        this.experience_id = experience_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getCreate_ts() {
        return create_ts;
    }

    public void setCreate_ts(String create_ts) {
        this.create_ts = create_ts;
    }

    public SmallExperienceItemUserBean getUser() {
        return user;
    }

    public void setUser(SmallExperienceItemUserBean user) {
        this.user = user;
    }

    public SmallExperienceItemUserBean getReply() {
        return reply;
    }

    public void setReply(SmallExperienceItemUserBean reply) {
        this.reply = reply;
    }
}
