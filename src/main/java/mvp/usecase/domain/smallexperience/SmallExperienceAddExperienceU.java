/*
 * Creates a video task for the signed-in user. Six values given to the constructor are copied,
 * together with the current uid, into a Body and sent through RestRepository.add_experience. The
 * class has no setters, so every field is fixed at construction.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceAddExperienceU extends UseCase {
    private String title;//视频任务标题
    private String video_src;//视频地址
    private int group_id;//视频任务组ID
    private String tag;//标签
    private int template_id;//模版ID
    private String drama;//视频台词

    public SmallExperienceAddExperienceU(String title, String video_src, int group_id, String tag, int template_id, String drama) {
        this.title = title;
        this.video_src = video_src;
        this.group_id = group_id;
        this.tag = tag;
        this.template_id = template_id;
        this.drama = drama;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The argument order must match the Body constructor, which puts uid first and takes ints
        // in positions four and six. Swapping same-typed strings such as tag and drama would still
        // compile, and each value would then be sent under the other's key.
        return RestRepository.getInstance().add_experience(new Body(UserInfo.getUserInfo().getUid(),
                title,
                video_src,
                group_id,
                tag,
                template_id,
                drama));
    }

    public static class Body {
        public Body(String uid, String title, String video_src, int group_id, String tag, int template_id, String drama) {
            this.uid = uid;
            this.title = title;
            this.video_src = video_src;
            this.group_id = group_id;
            this.tag = tag;
            this.template_id = template_id;
            this.drama = drama;
        }

        /**
         * These fields are private and have no getters. Gson reads them by reflection and writes
         * them under the annotated keys, which match the Java names.
         */
        @SerializedName("uid")
        private String uid;
        @SerializedName("title")
        private String title;
        @SerializedName("video_src")
        private String video_src;
        @SerializedName("group_id")
        private int group_id;
        @SerializedName("tag")
        private String tag;
        @SerializedName("template_id")
        private int template_id;
        @SerializedName("drama")
        private String drama;

    }
}
