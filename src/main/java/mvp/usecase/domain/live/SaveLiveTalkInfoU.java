/*
 * Saves one live-room chat message by posting the current user's uid, the room rid, the message
 * text and an ask flag. The flag defaults to 0, so setAsk must be called before the observable is
 * built for any other value to be sent.
 */
package mvp.usecase.domain.live;

import com.google.gson.annotations.SerializedName;

import mvp.model.database.SPHelper;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class SaveLiveTalkInfoU extends UseCase {
    String rid;
    String msg;
    int ask = 0 ;

    public void setAsk(int ask) {
        this.ask = ask;
    }

    public SaveLiveTalkInfoU(String rid,String msg){
        this.rid = rid;
        this.msg = msg;
    }
    @Override protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().saveLiveTalkInfo(new Body(SPHelper.getUserInfo().getUid(),rid,msg,ask));
    }



    public static class Body{
        @SerializedName("uid")
        String uid;
        @SerializedName("rid")
        String rid;
        @SerializedName("msg")
        String msg;
        /**
         * Carried as a plain int, so whatever setAsk received is sent unchanged.
         */
        @SerializedName("ask")
        int ask;
        public Body(String uid,String rid,String msg,int ask){
            this.uid = uid;
            this.rid = rid;
            this.msg = msg;
            this.ask = ask;
        }
    }
}
