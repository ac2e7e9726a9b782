/*
 * Deletes impression tags by posting the signed-in uid and the ids string, unsplit and unchecked,
 * as form fields to tagDel.
 */
package mvp.usecase.domain.tag;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 删除印象标签: ids 为逗号分隔的标签 id
 */
public class TagDelU extends UseCase {
    private String ids;

    public TagDelU(String ids) {
        this.ids = ids;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().tagDel(UserInfo.getUserInfo().getUid(), ids);
    }
}
