/*
 * Fetches one resource's detail by passing the signed-in user's uid and the rid given at
 * construction to RestRepository.getCategoryDetail.
 */
package mvp.usecase.domain.category;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 资源详情
 */
public class CategoryDetailU extends UseCase {
    private String rid;

    public CategoryDetailU(String rid) {
        this.rid = rid;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // UserInfo.getUserInfo() is used without a null check here, so a user must be signed in
        // when the observable is built.
        return RestRepository.getInstance().getCategoryDetail(UserInfo.getUserInfo().getUid(), rid);
    }
}
