/*
 * Posts the feedback text together with the signed-in uid as form fields to addFeedback.
 */
package mvp.usecase.domain.setting;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 意见反馈: sends the user's feedback text; answers no data
 */
public class FeedbackU extends UseCase {
    private String content;

    public FeedbackU(String content) {
        this.content = content;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Retrofit leaves a null field value out of the form, so a null content would send only
        // uid.
        return RestRepository.getInstance().addFeedback(UserInfo.getUserInfo().getUid(), content);
    }
}
