/*
 * Asks the server to send a registration code to account. Both values go as form fields of
 * sendSmsGuest, and nothing is read from UserInfo, so no signed-in user is needed.
 */
package mvp.usecase.domain.other;

import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 发送注册验证码: kind 0 by SMS to a phone, 1 by mail to an email address
 */
public class SendSmsGuestU extends UseCase {
    private String account;
    private int kind;

    /**
     * kind is sent as its decimal text, e.g. 1 goes as "1".
     */
    public SendSmsGuestU(String account, int kind) {
        this.account = account;
        this.kind = kind;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().sendSmsGuest(account, kind);
    }
}
