/*
 * Sends one heartbeat showing that the user, taken from SPHelper's stored info, is still watching
 * live room rid. Only the two ids are sent.
 */
package mvp.usecase.domain.live;

import mvp.model.database.SPHelper;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 直播间心跳: 观看中
 */
public class LiveSendUserAliveU extends UseCase {
    private String rid;

    public LiveSendUserAliveU(String rid) {
        this.rid = rid;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().sendUserAlive(SPHelper.getUserInfo().getUid(), rid);
    }
}
