/*
 * Tells the server that replay of rid has started for the user whose info SPHelper holds.
 * LiveSendStopPlayVideoU sends the matching stop with the same two ids.
 */
package mvp.usecase.domain.live;

import mvp.model.database.SPHelper;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 回放开始播放
 */
public class LiveSendStartPlayVideoU extends UseCase {
    private String rid;

    public LiveSendStartPlayVideoU(String rid) {
        this.rid = rid;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().sendStartPlayVideo(SPHelper.getUserInfo().getUid(), rid);
    }
}
