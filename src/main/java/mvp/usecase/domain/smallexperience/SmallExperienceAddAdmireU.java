/*
 * Sends an encouragement for one video task. The constructor takes the task id and the credit
 * kind, and the build pairs them with the current user's uid in a Body for add_experience_admire.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceAddAdmireU extends UseCase {
    private String id;//视频任务ID
    private int credit;//鼓励方式

    public SmallExperienceAddAdmireU(String id, int credit) {
        this.id = id;
        this.credit = credit;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The uid is read at build time, so a current user must exist by then.
        return RestRepository.getInstance().add_experience_admire(new Body(UserInfo.getUserInfo().getUid(), credit, id));
    }

    public static class Body {
        @SerializedName("uid")
        String uid;
        @SerializedName("credit")
        int credit;
        @SerializedName("id")
        String id;

        public Body(String uid, int credit, String id) {
            this.uid = uid;
            this.credit = credit;
            this.id = id;
        }
    }
}
