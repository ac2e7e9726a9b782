/*
 * Posts the current user's uid and a room rid to check a live room, and parses the reply into a
 * live status code and a balance. The uid is read from SPHelper at build time.
 */
package mvp.usecase.domain.live;

import com.google.gson.annotations.SerializedName;

import mvp.model.database.SPHelper;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class CheckLiveRoomInfoU extends UseCase {
    String rid ;
    public CheckLiveRoomInfoU(String rid){
        this.rid = rid;
    }
    @Override protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().checkLiveInfo(new Body(SPHelper.getUserInfo().getUid(),rid));
    }

    /**
     * Both fields are plain ints, so a reply missing either one reads as 0 rather than failing.
     */
    public static class Response{
        @SerializedName("live_status")
        int live_status;
        @SerializedName("balance")
        int balance;

        public int getBalance() {
            return balance;
        }

        public int getLive_status() {
            return live_status;
        }
    }

    /**
     * Serialized as a JSON object with the keys uid and rid.
     */
    public static class Body{
        @SerializedName("uid")
        String uid;
        @SerializedName("rid")
        String rid;
        public Body(String uid,String rid){
            this.uid = uid;
            this.rid = rid;
        }
    }
}
