/*
 * Polls for new messages of one type. The constructor fixes the cutoff time and the type, which go
 * with the signed-in uid to RestRepository.updMess.
 */
package mvp.usecase.domain.main;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 新消息: the messages of one type newer than ts, newest first
 */
public class UpdMessU extends UseCase {
    private long ts;
    /**
     * Passed through as given; no value is checked here.
     */
    private String type;

    /**
     * ts is the time of the newest message already seen, in seconds.
     */
    public UpdMessU(long ts, String type) {
        this.ts = ts;
        this.type = type;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().updMess(UserInfo.getUserInfo().getUid(), ts, type);
    }
}
