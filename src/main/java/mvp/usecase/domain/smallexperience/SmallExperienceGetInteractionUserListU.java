/*
 * Fetches one page of users who played or interacted with a video task, filtered by a type fixed
 * at construction. Page number and size come from setters that must run before the build. The
 * Response holds the page's users and a total count.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceItemUserBean;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 获取播放与互动用户列表
 * */
public class SmallExperienceGetInteractionUserListU extends UseCase {
    private String id;//视频任务ID
    private int type;//获取类型
    private int page_num;//页码
    private int item_per_page = 20;//每页数目

    public SmallExperienceGetInteractionUserListU(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public void setItem_per_page(int item_per_page) {
        this.item_per_page = item_per_page;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Argument order is uid, type, task id, page, size. As in the interaction-state bodies,
        // type comes before id.
        return RestRepository.getInstance().get_experience_interaction_user_list(UserInfo.getUserInfo().getUid(), type,id, page_num, item_per_page);
    }

    public static class Response{
        @SerializedName("ttlcnt")
        int ttlcnt;
        @SerializedName("result")
       List<SmallExperienceItemUserBean> result;

        public List<SmallExperienceItemUserBean> getResult() {
            return result;
        }

        public int getTtlcnt() {
            return ttlcnt;
        }
    }
}
