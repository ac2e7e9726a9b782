/*
 * Fetches the list of group images for the current user. The request carries only the uid, and
 * Response holds the images and a total count.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceGroupImgBean;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 获取分组图片列表
 * */
public class SmallExperienceGetGroupImgListU extends UseCase {

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().get_experience_group_img_list( UserInfo.getUserInfo().getUid());
    }

    /**
     * Gson fills both fields from the result and ttlcnt keys. A missing key leaves the list null
     * or the count 0.
     */
    public static class Response{
        @SerializedName("result")
        List<SmallExperienceGroupImgBean> result;
        @SerializedName("ttlcnt")
        int ttlcnt;

        public List<SmallExperienceGroupImgBean> getResult() {
            return result;
        }

        public int getTtlcnt() {
            return ttlcnt;
        }
    }
}
