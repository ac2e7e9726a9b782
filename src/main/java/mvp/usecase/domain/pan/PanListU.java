/*
 * Lists pan entries. The constructor picks the folder and scope, and setMine can switch the query.
 * Running it posts uid, dir_id, personal and mine as form fields to getPanList. The answer's data
 * has the shape of Response, which is a list of Item.
 */
package mvp.usecase.domain.pan;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.net.RestRepository;
import mvp.usecase.net.UseCase;

import rx.Observable;

/**
 * 网盘目录的内容: 个人网盘或公共网盘里 dirId 下的文件夹和文件 ("0" 为根目录); 或我上传到公共网盘的全部文件
 */
public class PanListU extends UseCase {
    private String dirId;
    private boolean personal;
    /**
     * Stays false until setMine(true) is called; it is sent as 1 or 0.
     */
    private boolean mine;

    public PanListU(String dirId, boolean personal) {
        this.dirId = dirId;
        this.personal = personal;
    }

    /**
     * true lists my uploads to the public pan instead of a folder.
     */
    public void setMine(boolean mine) {
        this.mine = mine;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Both booleans become 1 or 0 form values. For example, personal true and mine false send
        // personal=1 and mine=0.
        return RestRepository.getInstance().getPanList(UserInfo.getUserInfo().getUid(), dirId, personal ? 1 : 0, mine ? 1 : 0);
    }

    public static class Response {
        @SerializedName("result")
        List<Item> result;

        public List<Item> getResult() {
            return result;
        }
    }

    /**
     * A folder (dir 1) or a file with its download url.
     */
    public static class Item {
        @SerializedName("id")
        String id;
        @SerializedName("name")
        String name;
        /**
         * Any value other than 1 makes isDir false, including a missing field, which reads as 0.
         */
        @SerializedName("dir")
        int dir;
        @SerializedName("url")
        String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isDir() {
            return dir == 1;
        }

        public String getUrl() {
            return url;
        }
    }
}
