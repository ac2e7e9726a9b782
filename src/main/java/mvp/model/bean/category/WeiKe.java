/*
 * Read-only micro-course list item; mcid, title and img have getters but no setters.
 */
package mvp.model.bean.category;

/**
 * 微课列表项
 */
public class WeiKe {

    private String mcid;
    private String title;
    private String img;

    public String getMcid() {
        return mcid;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
