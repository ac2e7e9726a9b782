package mvp.model.bean.shop;

import java.util.List;

/**
 * 积分商城首页数据
 */
public class ShopBean {

    private List<BannerBean> banner;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public static class BannerBean {

        private String img;

        public String getImg() {
            return img;
        }
    }

}
