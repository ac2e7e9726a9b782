/*
 * Fetches one video task's details by id, sending the current uid and that id to
 * get_experience_info when the request is built.
 */
package mvp.usecase.domain.smallexperience;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SmallExperienceGetExperienceInfoU extends UseCase {
    private String id;//视频任务ID

    public SmallExperienceGetExperienceInfoU(String id) {
        this.id = id;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().get_experience_info(UserInfo.getUserInfo().getUid(), id);
    }
}
