/*
 * Reports a user entering a live room by posting the uid from SPHelper together with the room rid
 * and a status int, both fixed at construction.
 */
package mvp.usecase.domain.live;

import com.google.gson.annotations.SerializedName;

import mvp.model.database.SPHelper;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class UserEnterLiveRoomU extends UseCase {
    String rid ;
    int status ;

    public UserEnterLiveRoomU(String rid,int status){
        this.rid = rid;
        this.status = status;
    }
    @Override protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().userEnterRoom(new Body(SPHelper.getUserInfo().getUid(),rid,status));
    }


    public static class Body{
        @SerializedName("uid")
        String uid;
        @SerializedName("rid")
        String rid;
        @SerializedName("status")
        int status;
        /**
         * Serializes to a JSON object with the keys uid, rid and status; status is sent exactly as
         * given to the constructor, with no range check.
         */
        public Body(String uid,String rid,int status){
            this.uid = uid;
            this.rid = rid;
            this.status = status;
        }
    }
}
