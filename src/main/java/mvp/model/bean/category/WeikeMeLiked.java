/*
 * One page of liked micro-courses, nested as result.data; if either is absent it reads as null.
 */
package mvp.model.bean.category;

import java.util.List;

/**
 * 我点赞的微课，分页
 */
public class WeikeMeLiked {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<WeiKe> data;

        public List<WeiKe> getData() {
            return data;
        }
    }
}
