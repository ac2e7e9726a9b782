/*
 * Requests one page of a resource list for the given category type. The paging and filter fields
 * start with defaults and can be changed through setters until buildUseCaseObservable runs. It
 * then packs them with the signed-in uid into a Body, whose @SerializedName keys name the request
 * fields.
 */
package mvp.usecase.domain.category;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.category.Category;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 分页的资源列表: 培训, 书架, 计划或直播
 */
public class CategoryU extends UseCase {
    /**
     * Index into Category.CATEGORY_KEY_NAMES. A value outside that array throws
     * ArrayIndexOutOfBoundsException when the observable is built, not in the constructor.
     */
    private int categoryType;
    /**
     * -1 all, 0 unfinished, 1 finished. tag 0 and empty tags or key mean no filter.
     */
    private int done = -1;
    /**
     * If no setter is called, the request is page 1 with 20 items, done -1, tag 0 and empty tags
     * and key, so it asks for an unfiltered first page.
     */
    private int page_num = 1;
    private int item_per_page = 20;
    private int tag;
    private String tags = "";
    private String key = "";
    private boolean hot;

    public CategoryU(int categoryType) {
        this.categoryType = categoryType;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public void setPageNum(int page_num) {
        this.page_num = page_num;
    }

    public void setItemNum(int item_per_page) {
        this.item_per_page = item_per_page;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // hot is sent as an int: true becomes 1 and false becomes 0.
        return RestRepository.getInstance().getCategoryList(new Body(UserInfo.getUserInfo().getUid(),
                Category.CATEGORY_KEY_NAMES[categoryType], done, page_num, item_per_page, tag, tags, key, hot ? 1 : 0));
    }

    /**
     * Request body, filled once from the use case's fields. Each field is sent under the key in
     * its annotation.
     */
    public static class Body {
        @SerializedName("uid")
        String uid;
        @SerializedName("type")
        String type;
        @SerializedName("done")
        int done;
        @SerializedName("page_num")
        int page_num;
        @SerializedName("item_per_page")
        int item_per_page;
        @SerializedName("tag")
        int tag;
        @SerializedName("tags")
        String tags;
        @SerializedName("key")
        String key;
        @SerializedName("hot")
        int hot;

        public Body(String uid, String type, int done, int page_num, int item_per_page, int tag, String tags,
                    String key, int hot) {
            this.uid = uid;
            this.type = type;
            this.done = done;
            this.page_num = page_num;
            this.item_per_page = item_per_page;
            this.tag = tag;
            this.tags = tags;
            this.key = key;
            this.hot = hot;
        }
    }
}
