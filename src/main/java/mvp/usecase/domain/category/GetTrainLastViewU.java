/*
 * Requests the item the current user last viewed in a category, passing the uid from UserInfo and
 * the category key name. Response exposes that item's rid and subject.
 */
package mvp.usecase.domain.category;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.category.Category;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

public class GetTrainLastViewU extends UseCase {
    int type;
    public GetTrainLastViewU(int type){
        this.type=type;
    }
    @Override protected Observable buildUseCaseObservable() {
        // As in the other category requests, type indexes CATEGORY_KEY_NAMES and must be in range
        // when this runs.
        return RestRepository.getInstance().getTrainLastView(UserInfo.getUserInfo().getUid(), Category.CATEGORY_KEY_NAMES[type]);
    }
    public static class Response{
        @SerializedName("rid")
        String rid;
        @SerializedName("subject")
        String subject;
        public String getRid(){
            return rid;
        }
        public String getSubject(){
            return subject;
        }

    }
}
