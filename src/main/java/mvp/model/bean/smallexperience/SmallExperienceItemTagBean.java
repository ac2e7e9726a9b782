/*
 * One tag's display name; read-only.
 */
package mvp.model.bean.smallexperience;

/**
 * 小经验的标签
 */
public class SmallExperienceItemTagBean {

    private String tag_name;

    public String getTag_name() {
        return tag_name;
    }
}
