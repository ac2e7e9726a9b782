/*
 * Lists a colleague's impression tags by posting the signed-in uid and eid as form fields to
 * tagList.
 */
package mvp.usecase.domain.tag;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 一个同事的印象标签, 每个带认可它的人: eid 为该同事
 */
public class TagListU extends UseCase {
    private String eid;

    public TagListU(String eid) {
        this.eid = eid;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().tagList(UserInfo.getUserInfo().getUid(), eid);
    }
}
