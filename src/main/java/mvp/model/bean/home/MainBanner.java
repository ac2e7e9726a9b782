/*
 * Home carousel entry with a title and an image, read through getters only.
 */
package mvp.model.bean.home;

/**
 * 首页轮播图
 */
public class MainBanner {

    private String title;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

}
