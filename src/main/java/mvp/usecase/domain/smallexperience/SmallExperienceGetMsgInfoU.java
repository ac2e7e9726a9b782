/*
 * Fetches one message's details, sending the current uid and a long message id to
 * get_experience_msg_info when the request is built.
 */
package mvp.usecase.domain.smallexperience;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceGetMsgInfoU extends UseCase {
    private long id; //消息ID

    public SmallExperienceGetMsgInfoU(long id) {
        this.id = id;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().get_experience_msg_info(UserInfo.getUserInfo().getUid(), id);
    }
}
