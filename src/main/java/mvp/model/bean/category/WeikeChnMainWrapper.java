/*
 * Micro-course channel home response. The payload sits under result, which holds three lists:
 * tag_list of TagListBean items with an id and a name, and hot_list and new_list of WeiKe items. A
 * list absent from the data stays null, so check each one before iterating.
 */
package mvp.model.bean.category;

import java.util.List;

/**
 * 微课频道首页：推荐标签、热门课程和最新课程
 */
public class WeikeChnMainWrapper {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<TagListBean> tag_list;
        private List<WeiKe> hot_list;
        private List<WeiKe> new_list;

        public List<TagListBean> getTag_list() {
            return tag_list;
        }

        public List<WeiKe> getHot_list() {
            return hot_list;
        }

        public List<WeiKe> getNew_list() {
            return new_list;
        }

        public static class TagListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
