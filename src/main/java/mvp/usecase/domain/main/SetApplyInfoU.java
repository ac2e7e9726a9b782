/*
 * Passes a filled application object straight to RestRepository.setApplyInfo without adding a uid.
 * The reply's apply_id is read through Response.getApplyId.
 */
package mvp.usecase.domain.main;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.QuickExperienceApplyInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SetApplyInfoU extends UseCase {
    QuickExperienceApplyInfo info;

    public SetApplyInfoU(QuickExperienceApplyInfo info) {
        this.info = info;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().setApplyInfo(info);
    }

    public static class Response{
        /**
         * Stays 0 when the reply lacks the key.
         */
        @SerializedName("apply_id")
        int apply_id;


        public int getApplyId() {
            return apply_id;
        }
    }
}
