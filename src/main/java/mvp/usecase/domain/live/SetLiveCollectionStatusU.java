/*
 * Sets whether the user from SPHelper's info has collected live room rid.
 */
package mvp.usecase.domain.live;

import mvp.model.database.SPHelper;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 收藏 (status 1) 或取消收藏 (status 0) 直播
 */
public class SetLiveCollectionStatusU extends UseCase {
    private String rid;
    /**
     * Passed through unchecked, so a value other than 0 or 1 reaches the server as given.
     */
    private int status;

    public SetLiveCollectionStatusU(String rid, int status) {
        this.rid = rid;
        this.status = status;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().setLiveCollectionStatus(SPHelper.getUserInfo().getUid(), rid, status);
    }
}
