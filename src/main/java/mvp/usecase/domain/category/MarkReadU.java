/*
 * Marks one resource, given by rid at construction, as read for the signed-in user through
 * RestRepository.markRead.
 */
package mvp.usecase.domain.category;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 标记资源已读
 */
public class MarkReadU extends UseCase {
    private String rid;

    public MarkReadU(String rid) {
        this.rid = rid;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().markRead(UserInfo.getUserInfo().getUid(), rid);
    }
}
