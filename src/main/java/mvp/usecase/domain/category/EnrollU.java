/*
 * Sends a plan enrollment request for rid. The isEnroll flag, set after construction, travels with
 * the signed-in uid to RestRepository.enroll.
 */
package mvp.usecase.domain.category;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 计划报名: the enrollment then waits for approval
 */
public class EnrollU extends UseCase {
    private String rid;
    /**
     * False unless setIsEnroll(true) is called before the observable is built.
     */
    private boolean isEnroll;

    public EnrollU(String rid) {
        this.rid = rid;
    }

    public void setIsEnroll(boolean isEnroll) {
        this.isEnroll = isEnroll;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().enroll(UserInfo.getUserInfo().getUid(), rid, isEnroll);
    }
}
