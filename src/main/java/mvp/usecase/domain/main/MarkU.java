/*
 * Records one event for the signed-in user. op, fixed at construction, is passed unchanged with
 * the uid to RestRepository.mark.
 */
package mvp.usecase.domain.main;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 标记事件: op 为事件编号
 */
public class MarkU extends UseCase {
    private String op;

    public MarkU(String op) {
        this.op = op;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().mark(UserInfo.getUserInfo().getUid(), op);
    }
}
