/*
 * Sets one named switch for the signed-in user by posting uid, type and option as form fields to
 * setSwitch. Neither string is checked here.
 */
package mvp.usecase.domain.setting;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 开关设置, e.g. ("push", "on")
 */
public class SwitchU extends UseCase {
    private String type;
    private String option;

    public SwitchU(String type, String option) {
        this.type = type;
        this.option = option;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().setSwitch(UserInfo.getUserInfo().getUid(), type, option);
    }
}
