/*
 * Requests hot search keywords for the current user in one category, turning the category index
 * into its key name once, at construction, and reading the user id only when the observable is
 * built. Response maps the content and count fields.
 */
package mvp.usecase.domain.category;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.category.Category;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * Describe:返回搜索热点关键词的响应数据
 */

public class GetTrainAndShelfSearchHotKeyU extends UseCase {

    private String type;

    public GetTrainAndShelfSearchHotKeyU(int type){
        // The index must lie within CATEGORY_KEY_NAMES; otherwise construction itself throws
        // ArrayIndexOutOfBoundsException.
        this.type = Category.CATEGORY_KEY_NAMES[type];
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().trainAndShelfSearchHotKey(UserInfo.getUserInfo().getUid(),type);
    }

    public static class Response{
        @SerializedName("content")
        String content;
        @SerializedName("count")
        int count;

        public String getContent(){
            return content;
        }
        public int getCount(){
            return count;
        }
    }
}
