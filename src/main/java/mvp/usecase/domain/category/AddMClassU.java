/*
 * Publishes a micro class: the constructor keeps the inputs, and buildUseCaseObservable wraps them
 * with the current uid into Body, which Gson sends under the uid, title, tags and pages keys.
 */
package mvp.usecase.domain.category;

import com.google.gson.annotations.SerializedName;
import com.lorsano.mworking.ldxt.model.microclass.bean.MicroClassImagesSelectWithTextBean;

import java.util.List;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 发布微课: 标题, 逗号分隔的标签, 每页一张图片(data URI)和说明
 */
public class AddMClassU extends UseCase {
    private String title;
    private String tags;
    private List<MicroClassImagesSelectWithTextBean> pages;

    public AddMClassU(String title, String tags, List<MicroClassImagesSelectWithTextBean> pages) {
        this.title = title;
        this.tags = tags;
        this.pages = pages;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The pages list is stored as given, so changes made to it before the observable is built
        // still reach the request; the uid is read at that moment and needs a logged-in user.
        return RestRepository.getInstance().addMClass(new Body(UserInfo.getUserInfo().getUid(), title, tags, pages));
    }

    public static class Body {
        @SerializedName("uid")
        String uid;
        @SerializedName("title")
        String title;
        @SerializedName("tags")
        String tags;
        @SerializedName("pages")
        List<MicroClassImagesSelectWithTextBean> pages;

        public Body(String uid, String title, String tags, List<MicroClassImagesSelectWithTextBean> pages) {
            this.uid = uid;
            this.title = title;
            this.tags = tags;
            this.pages = pages;
        }
    }
}
