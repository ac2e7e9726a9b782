/*
 * Binds or unbinds the given device id against the signed-in account by posting uid, udid and
 * option as form fields to bind.
 */
package mvp.usecase.domain.setting;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 绑定 ("on") 或解绑 ("off") 账号与本设备
 */
public class BindU extends UseCase {
    private String udid;
    private String option;

    /**
     * udid is the hex MD5 of the device id.
     */
    public BindU(String udid, String option) {
        this.udid = udid;
        this.option = option;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // option is sent exactly as given; no check here limits it to "on" or "off".
        return RestRepository.getInstance().bind(UserInfo.getUserInfo().getUid(), udid, option);
    }
}
