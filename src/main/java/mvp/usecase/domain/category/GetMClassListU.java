/*
 * Lists micro-classes by tag or title keyword, one page at a time. tag, key and page_no start as
 * "", "" and 1, and are sent as set, with the signed-in uid, when the observable is built.
 */
package mvp.usecase.domain.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.category.WeiKe;
import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 微课列表: 某标签下的, 或标题含关键词的; 新的在前
 */
public class GetMClassListU extends UseCase {
    private String tag = "";
    private String key = "";
    private int page_no = 1;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getMClassList(UserInfo.getUserInfo().getUid(), tag, key, page_no);
    }

    /**
     * Reply shape. ttlcnt and result are read from the keys in their annotations; only result has
     * a getter.
     */
    public static class Response {
        @SerializedName("ttlcnt")
        int ttlcnt;
        @SerializedName("result")
        List<WeiKe> result;

        public List<WeiKe> getResult() {
            return result;
        }
    }
}
