/*
 * Registers a guest account. It keeps the five constructor values and, each time the use case
 * runs, packs them into a Body that Gson writes as the JSON body of the regusrGuest POST. The
 * answer's data has the shape of Response.
 */
package mvp.usecase.domain.other;

import com.google.gson.annotations.SerializedName;

import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 注册体验用户, by phone or email and the code sent to it
 */
public class RegusrGuestU extends UseCase {
    private String account;
    private String code;
    private String password;
    private String token;
    private String name;

    /**
     * token is the MD5 of the account and the app's register suffix, which the server checks.
     */
    public RegusrGuestU(String account, String code, String password, String token, String name) {
        this.account = account;
        this.code = code;
        this.password = password;
        this.token = token;
        this.name = name;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // A new Body is built from the stored fields on every run. Unlike most calls here, nothing
        // is read from UserInfo, so no signed-in uid goes with the request.
        return RestRepository.getInstance().regusrGuest(new Body(account, code, password, token, name));
    }

    public static class Body {
        @SerializedName("account")
        String account;
        @SerializedName("code")
        String code;
        @SerializedName("password")
        String password;
        @SerializedName("token")
        String token;
        @SerializedName("name")
        String name;

        public Body(String account, String code, String password, String token, String name) {
            this.account = account;
            this.code = code;
            this.password = password;
            this.token = token;
            this.name = name;
        }
    }

    /**
     * uid of the new user.
     */
    public static class Response {
        /**
         * Gson leaves this null when the answer's data has no uid key.
         */
        @SerializedName("uid")
        String uid;

        public String getUid() {
            return uid;
        }
    }
}
