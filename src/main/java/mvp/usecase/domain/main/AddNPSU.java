/*
 * Sends a score for the signed-in user to RestRepository.addNPS. It pairs the value given to the
 * constructor with the current uid, read when the request is built.
 */
package mvp.usecase.domain.main;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 提交 NPS 评分
 */
public class AddNPSU extends UseCase {
    public static class Body {
        public Body(String uid, int value) {
            this.uid = uid;
            this.value = value;
        }

        @SerializedName("uid")
        String uid;
        @SerializedName("value")
        int value;
    }

    int value;

    public AddNPSU(int value) {
        this.value = value;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        if (UserInfo.getUserInfo() != null)
            return RestRepository.getInstance().addNPS(new Body(UserInfo.getUserInfo().getUid(), value));
        // No user is set, so no request is built and the caller gets null instead of an
        // Observable.
        return null;
    }

}
