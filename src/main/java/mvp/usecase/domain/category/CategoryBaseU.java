/*
 * Fetches base information for a plan stage's resources: only the ids are sent, and the study
 * minutes passed in are merged back into the parsed results by position.
 */
package mvp.usecase.domain.category;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import mvp.model.bean.category.CategoryBase;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 计划阶段中各资源的基本信息
 */
public class CategoryBaseU extends UseCase {
    private List<String> link;
    private List<Integer> period;

    /**
     * link holds the stage's resource ids and period their study minutes, index by index.
     */
    public CategoryBaseU(List<String> link, List<Integer> period) {
        // Both lists are kept as given; the response handler indexes them by position.
        this.link = link;
        this.period = period;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The server answers one entry per rid, in order. rid and period are transient in
        // CategoryBase, so they are filled here from the request, index by index.
        return RestRepository.getInstance().getCategoryBase(new Body(UserInfo.getUserInfo().getUid(), link))
                .map(entity -> {
                    // A non-zero code passes the raw entity through unchanged, so subscribers
                    // receive either that entity or a List of CategoryBase and must check which.
                    if (entity.getCode() != 0) {
                        return entity;
                    }
                    List<CategoryBase> list = new Gson().fromJson(entity.getData(),
                            new TypeToken<List<CategoryBase>>() {}.getType());
                    // With link [a, b] and period [30, 45], the first entry gets rid a and 30
                    // minutes and the second b and 45; an answer longer than link or period throws
                    // IndexOutOfBoundsException.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setRid(link.get(i));
                        list.get(i).setPeriod(period.get(i));
                    }
                    return list;
                });
    }

    public static class Body {
        @SerializedName("uid")
        String uid;
        @SerializedName("rids")
        List<String> rids;

        public Body(String uid, List<String> rids) {
            this.uid = uid;
            this.rids = rids;
        }
    }
}
