/*
 * Holds one segment of a template script as a Serializable value; title has no setter, so only
 * deserialization fills it, while content and time can be changed afterwards.
 */
package mvp.model.bean.smallexperience;

import java.io.Serializable;

/**
 * 模板脚本的一段：标题、提示内容和拍摄时长
 */
public class SmallExperienceTemplateDramaBean implements Serializable {

    private String title;
    private String content;
    /**
     * 时长，单位秒
     */
    private int time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
