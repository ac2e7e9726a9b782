/*
 * Adds or removes one resource in the signed-in user's favorites. The constructor fixes rid and
 * type, and setIsAdd picks the direction.
 */
package mvp.usecase.domain.category;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 收藏或取消收藏资源
 */
public class StoreU extends UseCase {
    private String rid;
    private String type;
    /**
     * Defaults to false, so unless setIsAdd(true) runs before the observable is built, the request
     * removes the resource rather than adding it.
     */
    private boolean isAdd;

    /**
     * type is the store name of the resource's category (Store.getStoreStringFromCategory) or
     * "plan".
     */
    public StoreU(String rid, String type) {
        this.rid = rid;
        this.type = type;
    }

    /**
     * true adds the resource to the favorites, false removes it.
     */
    public void setIsAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().store(UserInfo.getUserInfo().getUid(), rid, type, isAdd);
    }
}
