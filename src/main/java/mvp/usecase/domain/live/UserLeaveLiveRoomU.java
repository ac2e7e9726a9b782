package mvp.usecase.domain.live;

import mvp.model.database.SPHelper;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 离开直播间
 */
public class UserLeaveLiveRoomU extends UseCase {
    private String rid;

    public UserLeaveLiveRoomU(String rid) {
        this.rid = rid;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().userLeaveRoom(SPHelper.getUserInfo().getUid(), rid);
    }
}
