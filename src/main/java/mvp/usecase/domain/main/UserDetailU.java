/*
 * Fetches one user's profile by the uid passed in, not the signed-in user's, and reads no stored
 * user info.
 */
package mvp.usecase.domain.main;

import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 用户详情: profile and credit of one user
 */
public class UserDetailU extends UseCase {
    private String uid;

    public UserDetailU(String uid) {
        this.uid = uid;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getUserDetail(uid);
    }
}
