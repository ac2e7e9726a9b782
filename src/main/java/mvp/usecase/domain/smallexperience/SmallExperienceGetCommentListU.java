/*
 * Fetches the comment and reply list for one item id. It sends the uid from SPHelper together with
 * that id to getSmallExperienceGroupCommentList.
 */
package mvp.usecase.domain.smallexperience;

import mvp.model.database.SPHelper;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 获取评论/回复列表
 */

public class SmallExperienceGetCommentListU extends UseCase {
    String id;


    public SmallExperienceGetCommentListU(String id) {
        this.id = id;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getSmallExperienceGroupCommentList(SPHelper.getUserInfo().getUid(),id);
    }
}
