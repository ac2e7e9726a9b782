/*
 * Deletes a video task by id for the current user. The build sends the current uid and the id from
 * the constructor to delete_experience.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**删除视频任务*/
public class SmallExperienceDeleteExperienceU extends UseCase {
    private String id;//视频任务ID

    public SmallExperienceDeleteExperienceU(String id) {
        this.id = id;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The uid is looked up only here, so the user current at build time is the one sent, not
        // the user at construction.
        return RestRepository.getInstance().delete_experience(new Body(UserInfo.getUserInfo().getUid(), id));
    }

    public static class Body {
        public Body(String uid, String id) {
            this.uid = uid;
            this.id = id;
        }

        @SerializedName("uid")
        String uid;
        @SerializedName("id")
        String id;
    }
}
