/*
 * Pages through the micro-classes the signed-in user liked. page_no starts at 1 and is read only
 * when the observable is built, so set it first.
 */
package mvp.usecase.domain.category;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 我赞过的微课
 */
public class GetMyMClassListU2 extends UseCase {
    private int page_no = 1;

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getMyMClassList(UserInfo.getUserInfo().getUid(), page_no);
    }
}
