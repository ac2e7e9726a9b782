/*
 * Holds one need group of the quick-experience second step; with no setters, both fields stay null
 * unless deserialization fills them.
 */
package mvp.model.bean.user;

import java.util.List;

/**
 * 快速体验第二步的一组需求：组名和可选的需求标签
 */
public class QuickExperienceSecondBean {

    private String content;
    private List<QuickExperienceTagsBean> need_list;

    public String getContent() {
        return content;
    }

    public List<QuickExperienceTagsBean> getNeed_list() {
        return need_list;
    }

}
