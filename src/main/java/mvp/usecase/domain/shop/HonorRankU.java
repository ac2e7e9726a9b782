/*
 * Fetches one page of the honour ranking for the signed-in user. It posts uid and page as form
 * fields to getHonorRank, and turns the data of a successful envelope into a HonorRank.
 */
package mvp.usecase.domain.shop;

import com.google.gson.Gson;

import mvp.model.bean.shop.HonorRank;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 荣誉排名, paged
 */
public class HonorRankU extends UseCase {
    /**
     * Starts at 1; call setPage before a run to choose another page.
     */
    private int page = 1;

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // PresenterList runs this with a generic subscriber, so the payload is handed over as a
        // HonorRank already; an error code still comes as the envelope.
        return RestRepository.getInstance().getHonorRank(UserInfo.getUserInfo().getUid(), page)
                .map(entity -> entity.getCode() != 0 ? entity : new Gson().fromJson(entity.getData(), HonorRank.class));
    }
}
