/*
 * Fetches one page of the likes the current user has received, passing page number and size
 * straight to get_experience_admire_list. Response holds the page's items and a total count.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceAdmireListBean;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 获取被点赞列表
 * */
public class SmallExperienceGetAdmireListU extends UseCase {
    private int page_num;//页码
    /**
     * Defaults to 20. page_num starts at 0 until setPage_num is called before the build.
     */
    private int item_per_page = 20;//每页数目

    public void setItem_per_page(int item_per_page) {
        this.item_per_page = item_per_page;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().get_experience_admire_list( UserInfo.getUserInfo().getUid(),page_num,item_per_page);
    }

    public static class Response {
        @SerializedName("result")
        List<SmallExperienceAdmireListBean> result;
        /**
         * Left 0 if the reply has no ttlcnt key.
         */
        @SerializedName("ttlcnt")
        int ttlcnt;

        public List<SmallExperienceAdmireListBean> getResult() {
            return result;
        }

        public int getTtlcnt() {
            return ttlcnt;
        }
    }
}
