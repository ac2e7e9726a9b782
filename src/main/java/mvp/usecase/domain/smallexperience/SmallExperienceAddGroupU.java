/*
 * Creates a group with a name, optionally adding an image string and a numeric image id, and
 * returns the new group's id in Response. The uid comes from SPHelper rather than UserInfo and is
 * read when the request is built.
 */
package mvp.usecase.domain.smallexperience;

import com.google.gson.annotations.SerializedName;

import mvp.model.database.SPHelper;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 添加分类
 */

public class SmallExperienceAddGroupU extends UseCase{
    String name;
    String img;
    int img_id;

    /**
     * Both image setters must run before the build to take effect. If they are skipped, img stays
     * null and img_id stays 0.
     */
    public void setImg(String img) {
        this.img = img;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }

    public SmallExperienceAddGroupU(String name) {
        this.name = name;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return RestRepository.getInstance().experience_add_group(new Body(SPHelper.getUserInfo().getUid(),name,img,img_id));
    }

    public static class Body{
        @SerializedName("uid")
        String uid;
        @SerializedName("name")
        String name;
        @SerializedName("img")
        String img;
        @SerializedName("img_id")
        int img_id;

        public Body(String uid, String name, String img, int img_id) {
            this.uid = uid;
            this.name = name;
            this.img = img;
            this.img_id = img_id;
        }
    }

    public static class Response{
        @SerializedName("id")
        int id;

        public int getId() {
            return id;
        }
    }
}
