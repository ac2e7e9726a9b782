/*
 * Shop home data; the nested BannerBean exposes one image through getImg.
 */
package mvp.model.bean.shop;

/**
 * 积分商城首页数据
 */
public class ShopBean {

    public static class BannerBean {

        private String img;

        public String getImg() {
            return img;
        }
    }

}
