/*
 * Posts a comment on a video task for the signed-in user through add_experience_comment. The
 * constructor takes the task id and the text. setReply_eid, called before the build, adds the id
 * of the answer being replied to.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceCommentAddU extends UseCase {
    private String id;//视频任务ID
    private String reply_eid;//被回复的回答ID
    private String content;//评论内容

    /**
     * If this is never called, reply_eid stays null and goes into the Body as null.
     */
    public void setReply_eid(String reply_eid) {
        this.reply_eid = reply_eid;
    }

    public SmallExperienceCommentAddU(String id, String content) {
        this.id = id;
        this.content = content;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Body order is uid, task id, reply id, then content.
        return RestRepository.getInstance().add_experience_comment(new Body(UserInfo.getUserInfo().getUid(), id, reply_eid, content));
    }

    public static class Body {
        public Body(String uid, String id, String reply_eid, String content) {
            this.uid = uid;
            this.id = id;
            this.reply_eid = reply_eid;
            this.content = content;
        }

        @SerializedName("uid")
        String uid;
        @SerializedName("id")
        String id;
        @SerializedName("reply_eid")
        String reply_eid;
        @SerializedName("content")
        String content;
    }
}
