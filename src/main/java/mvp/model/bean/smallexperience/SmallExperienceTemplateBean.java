/*
 * Read-only shooting template with id, name and drama segments. Java serialization of it also
 * needs every SmallExperienceTemplateDramaBean in drama to be serializable.
 */
package mvp.model.bean.smallexperience;

import java.io.Serializable;
import java.util.List;

/**
 * 小经验拍摄模板
 */
public class SmallExperienceTemplateBean implements Serializable {

    private int id;
    private String name;
    private List<SmallExperienceTemplateDramaBean> drama;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SmallExperienceTemplateDramaBean> getDrama() {
        return drama;
    }
}
