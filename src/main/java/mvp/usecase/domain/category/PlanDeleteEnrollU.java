/*
 * Removes the signed-in user's enrollment in the plan given by rid, through
 * RestRepository.planDeleteEnroll. The rid is fixed at construction, and the uid is read when the
 * observable is built.
 */
package mvp.usecase.domain.category;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 删除自己的计划报名
 */
public class PlanDeleteEnrollU extends UseCase {
    private String rid;

    public PlanDeleteEnrollU(String rid) {
        this.rid = rid;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().planDeleteEnroll(UserInfo.getUserInfo().getUid(), rid);
    }
}
