/*
 * Builds a password-recovery request from company, name and phone, plus an optional serial, and
 * sends it through RestRepository.forgotPassword. It reads no user info, so it needs no signed-in
 * user.
 */
package mvp.usecase.domain.main;

import com.google.gson.annotations.SerializedName;

import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class ForgotPasswordU extends UseCase {
    String company;
    String name;
    String phone;
    String serial;

    /**
     * Takes effect only if called before the build. If it is never called, serial stays null and
     * goes into the Body as null.
     */
    public void setSerial(String serial) {
        this.serial = serial;
    }

    public ForgotPasswordU(String company, String name, String phone) {
        this.company = company;
        this.name = name;
        this.phone = phone;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().forgotPassword(new Body(company, name, phone, serial));
    }

    public static class Body {
        @SerializedName("company")
        String company;
        @SerializedName("name")
        String name;
        @SerializedName("phone")
        String phone;
        @SerializedName("serial")
        String serial;

        public Body(String company, String name, String phone, String serial) {
            this.company = company;
            this.name = name;
            this.phone = phone;
            this.serial = serial;
        }
    }
}
