/*
 * Requests the playback tag list by posting only the current user's uid, read from SPHelper, and
 * parses the reply into a total count and a list of LiveTagListBean entries.
 */
package mvp.usecase.domain.live;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.live.LiveTagListBean;
import mvp.model.database.SPHelper;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class LiveGetPlayBackTagLU extends UseCase {
    @Override protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getLivePlayBackTagList(new Body(SPHelper.getUserInfo().getUid()));
    }

    /**
     * ttlcnt is taken from the reply as given rather than computed from list, and an absent list
     * leaves getList returning null.
     */
    public static class Response{
        @SerializedName("ttlcnt")
        int ttlcnt;
        @SerializedName("list")
        List<LiveTagListBean> list;

        public int getTtlcnt() {
            return ttlcnt;
        }

        public List<LiveTagListBean> getList() {
            return list;
        }
    }


    public  static  class Body{
        @SerializedName("uid")
        String uid;
        public Body(String uid){
            this.uid = uid;
        }
    }
}
