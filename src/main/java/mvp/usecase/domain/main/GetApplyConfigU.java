/*
 * Fetches the option lists for an application form with a request to RestRepository.getApplyConfig
 * that takes no parameters. The reply is read into Response.
 */
package mvp.usecase.domain.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.user.QuickExperienceSecondBean;
import mvp.model.bean.user.QuickExperienceTagsBean;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 获取确认方案配置信息
 */
public class GetApplyConfigU extends UseCase {

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getApplyConfig();
    }

    /**
     * Gson fills each list from the JSON key named in its annotation, so some Java names differ
     * from the wire names: need comes from appeal and source from channel. A key missing from the
     * reply leaves its list null.
     */
    public static class Response{
        //工种
        @SerializedName("work")
        List<QuickExperienceTagsBean> job;

        //职位
        @SerializedName("position")
        List<QuickExperienceTagsBean> position;

        //需求
        @SerializedName("appeal")
        List<QuickExperienceSecondBean> need;

        //联系方式
        @SerializedName("contact")
        List<QuickExperienceTagsBean> contact;

        //用户来源
        @SerializedName("channel")
        List<QuickExperienceTagsBean> source;

        public List<QuickExperienceTagsBean> getJob() {
            return job;
        }

        public List<QuickExperienceTagsBean> getPosition() {
            return position;
        }

        /**
         * Only this list uses the second-level bean type; the other four use the tags bean.
         */
        public List<QuickExperienceSecondBean> getNeed() {
            return need;
        }

        public List<QuickExperienceTagsBean> getContact() {
            return contact;
        }

        public List<QuickExperienceTagsBean> getSource() {
            return source;
        }
    }
}
