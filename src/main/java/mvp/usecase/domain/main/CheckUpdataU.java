/*
 * Fetches app configuration, home data and version info. Unlike most use cases, it checks for a
 * missing user and sends an empty uid instead.
 */
package mvp.usecase.domain.main;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.MyConstants;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 应用配置, 首页数据与新版本信息
 */
public class CheckUpdataU extends UseCase {
    /**
     * Sent as an empty string unless setLanguage is called before building.
     */
    private String language = "";

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The app's version goes along so that the server can tell whether a newer one exists.
        String uid = UserInfo.getUserInfo() == null ? "" : UserInfo.getUserInfo().getUid();
        return RestRepository.getInstance().checkUpdate(uid, language, MyConstants.appVersion);
    }
}
