/*
 * Fetches one page of members for a group id, sending the SPHelper uid, the id and page_no.
 * page_no stays 0 unless setPage_no runs before the build.
 */
package mvp.usecase.domain.smallexperience;

import mvp.model.database.SPHelper;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 获取视频任务组成员
 */

public class SmallExperienceGetMemberListU extends UseCase {
    int id;
    int page_no;

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public SmallExperienceGetMemberListU(int id) {
        this.id = id;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getSmallExperienceGroupMemberList(SPHelper.getUserInfo().getUid(),id, page_no);
    }
}
