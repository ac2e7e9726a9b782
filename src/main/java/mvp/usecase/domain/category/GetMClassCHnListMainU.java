/*
 * Loads the micro-class channel home page for the signed-in user, one page at a time. page_no
 * starts at 1 and can be changed before the observable is built.
 */
package mvp.usecase.domain.category;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 微课频道首页: 标签, 热门, 最新
 */
public class GetMClassCHnListMainU extends UseCase {
    private int page_no = 1;

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getMClassChnListMain(UserInfo.getUserInfo().getUid(), page_no);
    }
}
