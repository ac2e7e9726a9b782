/*
 * Bundles a user id with that user's profile as one Serializable value; it can be serialized only
 * because UserDetail is Serializable too.
 */
package mvp.model.bean.user;

import java.io.Serializable;

/**
 * 打开某人的同事圈时带过去的用户：uid 和他的资料。
 */
public class UserChatterInfo implements Serializable {

    private String uid;
    private UserDetail detail;

    public UserChatterInfo(String uid, UserDetail detail) {
        this.uid = uid;
        this.detail = detail;
    }

    public String getUid() {
        return uid;
    }

    public UserDetail getDetail() {
        return detail;
    }

}
