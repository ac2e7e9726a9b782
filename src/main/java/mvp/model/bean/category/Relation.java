/*
 * Task linked to a resource, filled by Gson and Serializable for Java serialization. The select
 * flag is transient, so Java serialization skips it and Gson by default does too; after either one
 * it starts out false.
 */
package mvp.model.bean.category;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 与资源关联的任务；type 为 CategoryIntentFactory.getIntentNew 的类型编号。
 */
public class Relation implements Serializable {

    @SerializedName("rid")
    String rid;

    @SerializedName("type")
    int type;

    @SerializedName("subject")
    String subject;

    /**
     * 本地的选中状态
     */
    transient boolean select;

    public String getRid() {
        return rid;
    }

    public int getType() {
        return type;
    }

    public String getSubject() {
        return subject;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
