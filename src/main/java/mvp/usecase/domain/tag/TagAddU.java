/*
 * Adds or endorses an impression tag on colleague eid by posting uid, eid, name and niming as form
 * fields to tagAdd. niming goes as its decimal text.
 */
package mvp.usecase.domain.tag;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 给同事 eid 添加一个印象标签, 或认可已有的同名标签; niming 为 1 时匿名
 */
public class TagAddU extends UseCase {
    private String eid;
    private String name;
    private int niming;

    public TagAddU(String eid, String name, int niming) {
        this.eid = eid;
        this.name = name;
        this.niming = niming;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().tagAdd(UserInfo.getUserInfo().getUid(), eid, name, niming);
    }
}
