/*
 * Read-only search hit: id, title, creation time as a string, group name and author; it has no
 * video or interaction fields, unlike SmallExperienceItemBean.
 */
package mvp.model.bean.smallexperience;

/**
 * 小经验搜索结果
 */
public class SmallExperienceSearchItemBean {

    private String id;
    private String title;
    private String create_ts;
    private String group_name;
    private SmallExperienceItemUserBean user;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_ts() {
        return create_ts;
    }

    public String getGroup_name() {
        return group_name;
    }

    public SmallExperienceItemUserBean getUser() {
        return user;
    }
}
