/*
 * Carousel image entry whose single imgurl field has only a getter.
 */
package mvp.model.bean.category;

/**
 * 微课首页轮播图
 */
public class WeikeBanner {

    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }
}
