/*
 * Requests a paged reading-rank list for one rid and the current user. Response carries the user's
 * own rank entry, the entries on the requested page and a total count.
 */
package mvp.usecase.domain.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.category.TrainRankItemBean;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class TrainReadRankU extends UseCase{
    private int op;
    private int page_no;
    /**
     * Pages hold 20 entries by default; op and page_no start at 0 unless set.
     */
    private int item_per_page = 20;
    private String rid;

    public TrainReadRankU(String rid){
        this.rid = rid;
    }

    public void setOp(int op){
        this.op = op;
    }
    public void setPage_no(int page_no){
        this.page_no = page_no;
    }
    public void setItem_per_page(int item) {
        item_per_page = item;
    }

    /**
     * The fields are read only here, so setOp, setPage_no and setItem_per_page must be called
     * before the observable is built to affect the request.
     */
    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getTrainReadRankList(UserInfo.getUserInfo().getUid(),rid,op,page_no,item_per_page);
    }


    public static class Response {
        @SerializedName("myrank")
        TrainRankItemBean myrank;
        @SerializedName("result")
        List<TrainRankItemBean> result;
        /**
         * The count stays 0 if the reply omits it, since Gson leaves absent fields at their
         * defaults.
         */
        @SerializedName("ttlcnt")
        int ttlcnt;

        public int getTtlcnt() {
            return ttlcnt;
        }

        public List<TrainRankItemBean> getResult() {
            return result;
        }

        public TrainRankItemBean getMyrank() {
            return myrank;
        }
    }

}
