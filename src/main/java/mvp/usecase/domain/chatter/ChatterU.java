/*
 * Requests chatter for one qid and the current user; when UserInfo holds no user, it builds no
 * request and returns null instead of an observable.
 */
package mvp.usecase.domain.chatter;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class ChatterU extends UseCase {
    String mQid;
    public ChatterU(String qid){
        mQid = qid;
    }

    @Override protected Observable buildUseCaseObservable() {
        if(UserInfo.getUserInfo() == null){
            return null;
        }
        return RestRepository.getInstance().getChatter(UserInfo.getUserInfo().getUid(),mQid);
    }
}
