/*
 * Likes or unlikes one micro-class. The constructor fixes mcid and the direction, and the request
 * body pairs them with the signed-in uid.
 */
package mvp.usecase.domain.category;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 给微课点赞或取消点赞; 点赞过的见 GetMyMClassListU2
 */
public class MClassLikeU extends UseCase {
    private String mcid;
    private boolean like;

    public MClassLikeU(String mcid, boolean like) {
        this.mcid = mcid;
        this.like = like;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The boolean is sent as an int: true as 1 and false as 0.
        return RestRepository.getInstance().likeMClass(new Body(UserInfo.getUserInfo().getUid(), mcid, like ? 1 : 0));
    }

    /**
     * Sent as a JSON body whose keys are the annotation names.
     */
    public static class Body {
        @SerializedName("uid")
        String uid;
        @SerializedName("mcid")
        String mcid;
        @SerializedName("like")
        int like;

        public Body(String uid, String mcid, int like) {
            this.uid = uid;
            this.mcid = mcid;
            this.like = like;
        }
    }
}
