/*
 * Tells the server that replay of rid has stopped. It sends the same uid and rid that
 * LiveSendStartPlayVideoU sends for the start.
 */
package mvp.usecase.domain.live;

import mvp.model.database.SPHelper;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 回放停止播放
 */
public class LiveSendStopPlayVideoU extends UseCase {
    private String rid;

    public LiveSendStopPlayVideoU(String rid) {
        this.rid = rid;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().sendStopPlayVideo(SPHelper.getUserInfo().getUid(), rid);
    }
}
