/*
 * Deletes one of the signed-in user's comments on a resource. The constructor takes rid and the
 * comment's time, and the observable sends both with the uid in a Body.
 */
package mvp.usecase.domain.comment;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 删除自己的一条评论; 评论以其时间标识
 */
public class CommentDeleteU extends UseCase {
    private String rid;
    /**
     * Must match the comment's time exactly, because it is the only identifier sent besides rid
     * and uid.
     */
    private long time;

    public CommentDeleteU(String rid, long time) {
        this.rid = rid;
        this.time = time;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().deleteComment(new Body(UserInfo.getUserInfo().getUid(), rid, time));
    }

    public static class Body {
        @SerializedName("uid")
        String uid;
        @SerializedName("rid")
        String rid;
        @SerializedName("time")
        long time;

        public Body(String uid, String rid, long time) {
            this.uid = uid;
            this.rid = rid;
            this.time = time;
        }
    }
}
