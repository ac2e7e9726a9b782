/*
 * Posts a Body of uid and idx to fetch credit configuration and parses the reply into Response,
 * which holds a day string and a cfg object. The cfg wrapper binds two numeric JSON keys to
 * separate TrainMainCreditConfigBean fields, which are read through getTrainConfig and
 * getPlanConfig.
 */
package mvp.usecase.domain.category;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.category.TrainMainCreditConfigBean;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class TrainingMainCreditU extends UseCase {
    private int idx;
    public TrainingMainCreditU(int idx){
        this.idx = idx;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The body is serialized with the keys uid and idx, and the uid is read from UserInfo at
        // build time.
        return RestRepository.getInstance().getCreditConfig(new Body(UserInfo.getUserInfo().getUid(),idx));
    }


    public static class Response{
        @SerializedName("day")
        String day;
        @SerializedName("cfg")
        TrainMainCreditConfigWrapper cfg;

        public String getDay() {
            return day;
        }

        public TrainMainCreditConfigWrapper getCfg() {
            return cfg;
        }
    }

    /**
     * Gson matches the literal keys "10004" and "10001"; it ignores any other key in cfg, and a
     * missing one leaves its getter returning null.
     */
    public static class TrainMainCreditConfigWrapper{

        @SerializedName("10004")
        TrainMainCreditConfigBean planConfig;
        @SerializedName("10001")
        TrainMainCreditConfigBean trainConfig;

        public TrainMainCreditConfigBean getTrainConfig() {
            return trainConfig;
        }

        public TrainMainCreditConfigBean getPlanConfig() {
            return planConfig;
        }

    }

    public static class Body{
        @SerializedName("uid")
        String uid;
        @SerializedName("idx")
        int idx;

        public Body(String uid , int idx){
            this.uid = uid;
            this.idx = idx;
        }
    }
}
