/*
 * Sends the company name for the uid the caller supplies, through RestRepository.registerCompany.
 * No stored user info is read, so the uid is taken only from the constructor.
 */
package mvp.usecase.domain.other;

import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 注册企业: names the company of a newly registered account (uid from RegusrGuestU); answers
 * no data
 */
public class RegisterQiyeU extends UseCase {
    private String uid;
    private String company;

    public RegisterQiyeU(String uid, String company) {
        this.uid = uid;
        this.company = company;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().registerCompany(uid, company);
    }
}
