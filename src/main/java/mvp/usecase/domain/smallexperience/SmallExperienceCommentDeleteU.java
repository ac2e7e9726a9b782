/*
 * Deletes one comment for the current user through delete_experience_comment, choosing it by its
 * number within a video task. The uid is read when the request is built.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceCommentDeleteU extends UseCase {
    private String id;//视频任务ID
    /**
     * An int, unlike the string ids, and sent under the key no.
     */
    private int no;//评论编号

    public SmallExperienceCommentDeleteU(String id, int no) {
        this.id = id;
        this.no = no;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().delete_experience_comment( new Body(UserInfo.getUserInfo().getUid(),id,no));
    }

    public static class Body{
        public Body(String uid, String id, int no) {
            this.uid = uid;
            this.id = id;
            this.no = no;
        }

        @SerializedName("uid")
        String uid;
        @SerializedName("id")
        String id;
        @SerializedName("no")
        int no;
    }
}
