/*
 * Holds the signature string for the live SDK login; read-only.
 */
package mvp.model.bean.live;

/**
 * 直播 SDK 登录所需的签名
 */
public class LiveUserSigAndToken {

    private String userSig;

    public String getUserSig() {
        return userSig;
    }
}
