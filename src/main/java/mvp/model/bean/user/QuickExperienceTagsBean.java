/*
 * Exposes an id and content through getters only; with no setters or constructor, only reflection
 * can fill them.
 */
package mvp.model.bean.user;

public class QuickExperienceTagsBean {

    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

}
