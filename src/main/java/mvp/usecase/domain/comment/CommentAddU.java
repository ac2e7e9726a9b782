/*
 * Adds a comment to a resource for the signed-in user. The constructor fixes rid and content, and
 * optional setters choose a reply target and anonymity. The observable packs all of these into a
 * Body.
 */
package mvp.usecase.domain.comment;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 评论资源, 或回复其中一条评论
 */
public class CommentAddU extends UseCase {
    private String rid;
    private String content;
    private long reply;
    /**
     * False by default. It is sent as 1 for true and 0 for false.
     */
    private boolean anonymous;

    public CommentAddU(String rid, String content) {
        this.rid = rid;
        this.content = content;
    }

    /**
     * The time of the comment replied to, which identifies it; 0 (the default) is no reply.
     */
    public void setReply(long reply) {
        this.reply = reply;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().addComment(new Body(UserInfo.getUserInfo().getUid(), rid, content, reply,
                anonymous ? 1 : 0));
    }

    /**
     * JSON body in which each field goes under its annotation name. reply is a long, like the
     * comment times it names.
     */
    public static class Body {
        @SerializedName("uid")
        String uid;
        @SerializedName("rid")
        String rid;
        @SerializedName("content")
        String content;
        @SerializedName("reply")
        long reply;
        @SerializedName("anonymous")
        int anonymous;

        public Body(String uid, String rid, String content, long reply, int anonymous) {
            this.uid = uid;
            this.rid = rid;
            this.content = content;
            this.reply = reply;
            this.anonymous = anonymous;
        }
    }
}
