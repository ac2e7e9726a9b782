/*
 * Marks an event for the signed-in user. The constructor takes an operation name and a target id,
 * and the build sends them with the current uid through RestRepository.mark_v2. The reply carries
 * a credit value, read through Response.
 */
package mvp.usecase.domain.main;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 标记各类事件
 */
public class MarkV2U extends UseCase {
    private String op;
    private String rid;

    public MarkV2U(String op, String rid) {
        this.op = op;
        this.rid = rid;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        if (UserInfo.getUserInfo() != null){
            return RestRepository.getInstance().mark_v2(new Body(UserInfo.getUserInfo().getUid(), op, rid));
        }
        return null;
    }

    public static class Body {
        /**
         * The rid held by the use case arrives here as opid and is sent under that key.
         */
        public Body(String uid, String op, String opid) {
            this.uid = uid;
            this.op = op;
            this.opid = opid;
        }

        @SerializedName("uid")
        String uid;
        @SerializedName("op")
        String op;
        @SerializedName("opid")
        String opid;
    }

    public static class Response{
        @SerializedName("credit")
        int credit;

        public int getCredit() {
            return credit;
        }
    }

}
