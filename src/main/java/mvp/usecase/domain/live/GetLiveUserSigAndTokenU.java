/*
 * Requests the live SDK sign-in signature and token for the user whose info SPHelper holds. The
 * uid is the only input.
 */
package mvp.usecase.domain.live;

import mvp.model.database.SPHelper;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 直播 SDK 登录签名
 */
public class GetLiveUserSigAndTokenU extends UseCase {
    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getLiveUserSigAndToken(SPHelper.getUserInfo().getUid());
    }
}
