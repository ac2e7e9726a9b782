/*
 * Adds an entry to a pan folder. The constructor fixes the folder, scope and name, and setContent
 * can add file data. Running the use case sends one JSON Body to addPanFile, with the uid of the
 * user signed in at that moment.
 */
package mvp.usecase.domain.pan;

import com.google.gson.annotations.SerializedName;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 在网盘目录 dirId 下上传文件 (内容为 Base64), 或不带内容时新建文件夹
 */
public class PanAddU extends UseCase {
    private String dirId;
    private boolean personal;
    private String name;
    /**
     * Stays null unless setContent is called. By default Gson leaves null fields out of the JSON,
     * so the server then gets no content key at all.
     */
    private String content;

    public PanAddU(String dirId, boolean personal, String name) {
        this.dirId = dirId;
        this.personal = personal;
        this.name = name;
    }

    /**
     * The file's bytes in Base64; left unset, a folder is made.
     */
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // personal maps true to 1 and false to 0. UserInfo is read here rather than at
        // construction, so the uid is that of whoever is signed in when the call runs.
        return RestRepository.getInstance().addPanFile(new Body(UserInfo.getUserInfo().getUid(), dirId, personal ? 1 : 0,
                name, content));
    }

    public static class Body {
        @SerializedName("uid")
        String uid;
        @SerializedName("dir_id")
        String dirId;
        @SerializedName("personal")
        int personal;
        @SerializedName("name")
        String name;
        @SerializedName("content")
        String content;

        public Body(String uid, String dirId, int personal, String name, String content) {
            this.uid = uid;
            this.dirId = dirId;
            this.personal = personal;
            this.name = name;
            this.content = content;
        }
    }
}
