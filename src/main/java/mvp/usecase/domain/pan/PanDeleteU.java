/*
 * Deletes pan entries by sending the ids string, unchanged, together with the signed-in uid as a
 * JSON Body to deletePanFile.
 */
package mvp.usecase.domain.pan;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 删除网盘里自己的文件或文件夹, ids 以逗号分隔
 */
public class PanDeleteU extends UseCase {
    private String ids;

    public PanDeleteU(String ids) {
        this.ids = ids;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // ids is neither split nor checked here. For example, "12,15" reaches the server as that
        // one string.
        return RestRepository.getInstance().deletePanFile(new Body(UserInfo.getUserInfo().getUid(), ids));
    }

    public static class Body {
        @SerializedName("uid")
        String uid;
        @SerializedName("ids")
        String ids;

        public Body(String uid, String ids) {
            this.uid = uid;
            this.ids = ids;
        }
    }
}
