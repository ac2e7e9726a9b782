/*
 * Pages through the signed-in user's favorites. page_no can be set, item_per_page stays 20, and
 * Response gives the shape Gson parses the reply into.
 */
package mvp.usecase.domain.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.user.Store;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 我的收藏, 分页, 最近收藏的在前
 */
public class StoreListU extends UseCase {
    private int page_no = 1;
    /**
     * There is no setter, so every request asks for 20 items; page 3 then covers the 41st to the
     * 60th favorite.
     */
    private int item_per_page = 20;

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getStoreList(UserInfo.getUserInfo().getUid(), page_no, item_per_page);
    }

    public static class Response {
        @SerializedName("ttlcnt")
        int ttlcnt;
        @SerializedName("result")
        List<Store> result;

        public List<Store> getResult() {
            return result;
        }
    }
}
