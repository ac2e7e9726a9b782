/*
 * Fetches one live room's detail. The uid comes from the user info SPHelper holds, and rid is
 * fixed at construction.
 */
package mvp.usecase.domain.live;

import mvp.model.database.SPHelper;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 直播间详情
 */
public class GetLiveInfoU extends UseCase {
    private String rid;

    public GetLiveInfoU(String rid) {
        this.rid = rid;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getLiveInfo(SPHelper.getUserInfo().getUid(), rid);
    }
}
