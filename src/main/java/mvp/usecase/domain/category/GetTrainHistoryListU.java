/*
 * Fetches the learning-center history for the current user in one category, taking the uid from
 * SPHelper and looking up the category key name at build time. Response splits the result into
 * today, yesterday and early lists of TrainHistoryItemBean.
 */
package mvp.usecase.domain.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.category.Category;
import mvp.model.bean.category.TrainHistoryItemBean;
import mvp.model.database.SPHelper;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 请求学习中心历史数据
 */

public class GetTrainHistoryListU extends UseCase {
  int type;
  public GetTrainHistoryListU(int type){
    this.type=type;
  }

  @Override protected Observable buildUseCaseObservable() {
    // The type index is checked only here, so an out-of-range value fails when the observable is
    // built, not in the constructor.
    return RestRepository.getInstance().getTrainHistoryList(SPHelper.getUserInfo().getUid(),Category.CATEGORY_KEY_NAMES[type]);
  }

  public static class Response{
    @SerializedName("today")
    List<TrainHistoryItemBean> today;
    @SerializedName("yesterday")
    List<TrainHistoryItemBean> yesterday;
    @SerializedName("early")
    List<TrainHistoryItemBean> early;

    public List<TrainHistoryItemBean> getToday() {
      return today;
    }

    public List<TrainHistoryItemBean> getYesterday() {
      return yesterday;
    }

    public List<TrainHistoryItemBean> getEarly() {
      return early;
    }
  }
}
