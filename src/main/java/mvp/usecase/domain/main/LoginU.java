/*
 * Signs in with account, password, location and device id. Unlike the other use cases, it reads no
 * stored user info: the constructor takes every value, and the observable sends them in a Body.
 */
package mvp.usecase.domain.main;

import com.google.gson.annotations.SerializedName;

import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 登录: answers the signed-in UserInfo
 */
public class LoginU extends UseCase {
    private String account;
    private String password;
    private String lat;
    private String lon;
    private String udid;

    /**
     * password and udid come as the hex MD5 of the password and of the device id; lat and lon
     * are the location, "0.0" when unknown.
     */
    public LoginU(String account, String password, String lat, String lon, String udid) {
        this.account = account;
        this.password = password;
        this.lat = lat;
        this.lon = lon;
        this.udid = udid;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // A new Body is built on each call, carrying the five strings as they stand.
        return RestRepository.getInstance().login(new Body(account, password, lat, lon, udid));
    }

    /**
     * JSON request body. Each string goes under the key in its annotation, and lat and lon are
     * sent as text rather than numbers.
     */
    public static class Body {
        @SerializedName("account")
        String account;
        @SerializedName("password")
        String password;
        @SerializedName("lat")
        String lat;
        @SerializedName("lon")
        String lon;
        @SerializedName("udid")
        String udid;

        public Body(String account, String password, String lat, String lon, String udid) {
            this.account = account;
            this.password = password;
            this.lat = lat;
            this.lon = lon;
            this.udid = udid;
        }
    }
}
