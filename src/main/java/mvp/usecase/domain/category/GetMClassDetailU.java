/*
 * Fetches one micro-class by mcid. Response describes the shape of the reply, which Gson fills
 * from the JSON keys in its annotations; the getters only hand back the parsed fields.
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
 * 一个微课: 标题, 作者, 标签, 每页图片和说明, 点赞数及我是否点赞
 */
public class GetMClassDetailU extends UseCase {
    /**
     * Identifies the micro-class; it is sent with the signed-in uid.
     */
    private String mcid;

    public GetMClassDetailU(String mcid) {
        this.mcid = mcid;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().getMClassDetail(UserInfo.getUserInfo().getUid(), mcid);
    }

    /**
     * Fields missing from the reply keep Java defaults: null for the strings and pages, and 0 for
     * like and liked.
     */
    public static class Response {
        @SerializedName("title")
        String title;
        @SerializedName("name")
        String name;
        @SerializedName("tags")
        String tags;
        @SerializedName("like")
        int like;
        @SerializedName("liked")
        int liked;
        @SerializedName("pages")
        List<MicroClassImagesSelectWithTextBean> pages;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getTags() {
            return tags;
        }

        public int getLike() {
            return like;
        }

        public int getLiked() {
            return liked;
        }

        /**
         * Returns the parsed list itself, so changes made to it also change this Response.
         */
        public List<MicroClassImagesSelectWithTextBean> getPages() {
            return pages;
        }
    }
}
