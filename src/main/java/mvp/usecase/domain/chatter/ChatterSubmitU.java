/*
 * Posts a chatter entry for the signed-in user, with the given content and optional link, through
 * RestRepository.addChatter.
 */
package mvp.usecase.domain.chatter;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 发表职言: a post of text, with a shared link or none; answers no data
 */
public class ChatterSubmitU extends UseCase {
    private String content;
    private String url;

    public ChatterSubmitU(String content, String url) {
        this.content = content;
        this.url = url;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // A null url is sent as an empty string, so a post without a link needs no special value.
        return RestRepository.getInstance().addChatter(UserInfo.getUserInfo().getUid(), content,
                url == null ? "" : url);
    }
}
