/*
 * Fetches comment info for several trainings at once. setRids supplies the list of resource ids,
 * which goes with the signed-in uid in a Body to RestRepository.getTrainingComment.
 */
package mvp.usecase.domain.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 列表中各培训的评论信息
 */
public class TrainingCU extends UseCase {
    /**
     * Null until setRids is called. The list is passed on as given, not copied.
     */
    private List<String> rids;

    public void setRids(List<String> rids) {
        this.rids = rids;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getTrainingComment(new Body(UserInfo.getUserInfo().getUid(), rids));
    }

    public static class Body {
        @SerializedName("uid")
        String uid;
        @SerializedName("rids")
        List<String> rids;

        public Body(String uid, List<String> rids) {
            this.uid = uid;
            this.rids = rids;
        }
    }
}
