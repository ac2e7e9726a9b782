/*
 * Survey list entry that adds only the offline flag, read through isOffline, to Category.
 */
package mvp.model.bean.category;

import com.google.gson.annotations.SerializedName;

/**
 * 调研列表项；isUnread 为未作答
 */
public class Survey extends Category {

    @SerializedName("offline")
    boolean offline;

    public boolean isOffline() {
        return offline;
    }

}
