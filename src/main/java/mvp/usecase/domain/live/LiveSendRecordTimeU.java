/*
 * Sends one replay heartbeat for rid, with the uid from SPHelper's user info. No timing values are
 * sent, only the two ids.
 */
package mvp.usecase.domain.live;

import mvp.model.database.SPHelper;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 回放心跳: 记录观看时长
 */
public class LiveSendRecordTimeU extends UseCase {
    private String rid;

    public LiveSendRecordTimeU(String rid) {
        this.rid = rid;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().sendRecordTime(SPHelper.getUserInfo().getUid(), rid);
    }
}
