/*
 * One page of honor-ranking rows in result, plus the current user's own row in me.
 */
package mvp.model.bean.shop;

import java.util.List;

/**
 * 荣誉榜的一页和本人的名次
 */
public class HonorRank {

    private HonorRankResult me;
    private List<HonorRankResult> result;

    public HonorRankResult getMe() {
        return me;
    }

    public List<HonorRankResult> getResult() {
        return result;
    }

}
