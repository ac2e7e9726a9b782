/*
 * Asks RestRepository for the praise or reward list of the current user and describes one received
 * item as Response.
 */
package mvp.usecase.domain.attend;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 收到的赞或赏 ("praise" or "reward"), newest first; answers a List of Response
 */
public class ZanShangListU extends UseCase {
    private String type;

    public ZanShangListU(String type) {
        this.type = type;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The uid is read when the observable is built, so a user must be logged in by then, or
        // UserInfo.getUserInfo() is null and this throws NullPointerException; type is passed
        // through unchecked.
        return RestRepository.getInstance().getZanShangList(UserInfo.getUserInfo().getUid(), type);
    }

    public static class Response {
        @SerializedName("name")
        String name;
        @SerializedName("content")
        String content;
        /**
         * 赏的积分, 0 for a praise
         */
        @SerializedName("credit")
        int credit;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public int getCredit() {
            return credit;
        }
    }
}
