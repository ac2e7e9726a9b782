/*
 * Reads the signed-in user's credit. The only input is the uid, read at run time and posted as a
 * form field to getCredit. The answer's data has the shape of Response.
 */
package mvp.usecase.domain.shop;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 账户积分余额
 */
public class GetCreditU extends UseCase {
    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getCredit(UserInfo.getUserInfo().getUid());
    }

    /**
     * credit reads as 0 when the response omits it.
     */
    public static class Response {
        @SerializedName("credit")
        int credit;

        public int getCredit() {
            return credit;
        }
    }
}
