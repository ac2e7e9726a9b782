/*
 * Asks for a live room's current online count and status, with the uid taken from SPHelper's user
 * info. Response declares the shape Gson fills.
 */
package mvp.usecase.domain.live;

import com.google.gson.annotations.SerializedName;

import mvp.model.database.SPHelper;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 直播间在线人数与直播状态
 */
public class GetLiveRoomTimeInfoU extends UseCase {
    private String rid;

    public GetLiveRoomTimeInfoU(String rid) {
        this.rid = rid;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getLiveRoomTimeInfo(SPHelper.getUserInfo().getUid(), rid);
    }

    /**
     * live_status as in the live list: 0 ended, 1 scheduled, 2 live, 3 replay.
     */
    public static class Response {
        /**
         * Both fields stay 0 when the reply lacks their keys, and a status of 0 also reads as
         * ended under the codes above.
         */
        @SerializedName("online_num")
        int online_num;
        @SerializedName("live_status")
        int live_status;

        public int getOnline_num() {
            return online_num;
        }

        public int getLive_status() {
            return live_status;
        }
    }
}
