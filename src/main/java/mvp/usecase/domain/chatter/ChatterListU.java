/*
 * Pages through chatter posts. The constructor takes the colleague filter and setPage sets the
 * page; both are sent with the signed-in uid.
 */
package mvp.usecase.domain.chatter;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 职言列表, paged, newest first: everyone's posts, or one colleague's when employeeId (the colleague's uid) is set;
 * answers a List of Chatter
 */
public class ChatterListU extends UseCase {
    private String employeeId;
    private int page = 1;

    public ChatterListU(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // A null employeeId is sent as an empty string, so passing null asks for everyone's posts.
        return RestRepository.getInstance().getChatterList(UserInfo.getUserInfo().getUid(),
                employeeId == null ? "" : employeeId, page);
    }
}
