/*
 * Records one interaction of a given type on a video task for the current user through
 * add_experience_interaction_state. SmallExperienceDeleteInteractionStateU sends the same three
 * values to the matching delete call.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceAddInteractionStateU extends UseCase {
    private String id;//视频任务ID
    private int type;//互动行为类型

    public SmallExperienceAddInteractionStateU(String id, int type) {
        this.id = id;
        this.type = type;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Body takes type before id, the reverse of this class's constructor order. The uid is
        // read here, at build time.
        return RestRepository.getInstance().add_experience_interaction_state(new Body(UserInfo.getUserInfo().getUid(), type, id));
    }

    public static class Body {
        public Body(String uid, int type, String id) {
            this.uid = uid;
            this.type = type;
            this.id = id;
        }

        @SerializedName("uid")
        String uid;
        @SerializedName("type")
        int type;
        @SerializedName("id")
        String id;
    }
}
