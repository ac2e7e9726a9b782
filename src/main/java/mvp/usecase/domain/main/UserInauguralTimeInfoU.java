/*
 * Fetches the signed-in user's tenure data. The uid is the only input and is read when the
 * observable is built.
 */
package mvp.usecase.domain.main;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 就职时长与荣誉等级
 */
public class UserInauguralTimeInfoU extends UseCase {
    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getUserInauguralTimeInfo(UserInfo.getUserInfo().getUid());
    }
}
