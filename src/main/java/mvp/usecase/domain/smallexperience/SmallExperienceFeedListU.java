/*
 * Fetches one page of the video-task feed for the current user. Filters are set through setters
 * before the build, because buildUseCaseObservable reads them only then and passes them as
 * separate arguments rather than in a Body. Besides the page's items, the Response holds counts of
 * new tips and new messages and a total count.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceItemBean;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 获取信息流列表
 */
public class SmallExperienceFeedListU extends UseCase {
    private int group_id;//视频任务组ID
    private long start_time;//开始时间
    private long end_time;//结束时间
    private int page_num;//页码
    /**
     * Defaults to 20 per page. Group, start time, end time and page number stay 0 until their
     * setters are called.
     */
    private int item_per_page = 20;//每页数目

    public void setItem_per_page(int item_per_page) {
        this.item_per_page = item_per_page;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Arguments go in the order uid, group, start, end, page, size; both times are longs.
        return RestRepository.getInstance().get_experience_feed_list(UserInfo.getUserInfo().getUid(), group_id, start_time, end_time, page_num, item_per_page);
    }

    public static class Response {
        @SerializedName("new_tip_num")
        int new_tip_num;
        @SerializedName("new_message_num")
        int new_message_num;
        @SerializedName("result")
        List<SmallExperienceItemBean> result;
        @SerializedName("ttlcnt")
        int ttlcnt;

        public int getNew_message_num() {
            return new_message_num;
        }

        public int getNew_tip_num() {
            return new_tip_num;
        }

        public List<SmallExperienceItemBean> getResult() {
            return result;
        }

        public int getTtlcnt() {
            return ttlcnt;
        }
    }
}
