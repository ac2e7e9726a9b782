/*
 * Mutable script for one short video. type decides which field holds the script: content for type
 * 1, the stage list for type 2. A writer sets type together with the matching field, and the other
 * may stay null.
 */
package mvp.model.bean.smallexperience;

import java.util.List;

/**
 * 小经验的脚本。type：1 自由拍摄，内容在 content；2 按模板拍摄，各段在 stage。
 */
public class SmallExperienceDramaWrapper {

    private int type;
    private String content;
    private List<SmallExperienceTemplateDramaBean> stage;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<SmallExperienceTemplateDramaBean> getStage() {
        return stage;
    }

    public void setStage(List<SmallExperienceTemplateDramaBean> stage) {
        this.stage = stage;
    }
}
