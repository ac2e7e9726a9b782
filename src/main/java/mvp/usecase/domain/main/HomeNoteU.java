/*
 * Fetches the system notice list. The only input is the signed-in user's uid, read when the
 * observable is built.
 */
package mvp.usecase.domain.main;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 系统公告列表
 */
public class HomeNoteU extends UseCase {
    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getHomeNote(UserInfo.getUserInfo().getUid());
    }
}
