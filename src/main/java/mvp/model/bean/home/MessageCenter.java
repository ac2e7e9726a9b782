/*
 * Push message payload. type and add come from the message JSON, and the receiver sets timestamp
 * locally through setTimestamp. getCategoryType turns the type string into a category number by
 * its position in Category.CATEGORY_KEY_NAMES.
 */
package mvp.model.bean.home;

import java.util.Arrays;

import mvp.model.bean.category.Category;

/**
 * 推送消息（JPush 附加字段的 JSON）。type 为消息类型，如 "post"、"meeting"、"training"；add 为
 * 相关对象的编号。
 */
public class MessageCenter {

    private String type;
    private String add;
    /**
     * 本地收到的时间，毫秒
     */
    private long timestamp;

    public String getType() {
        return type;
    }

    /**
     * The same type field, read where a message is sorted on arrival.
     */
    public String getMessageType() {
        return type;
    }

    public String getAdd() {
        return add;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The category number of the type, as in Category.CATEGORY_KEY_NAMES; -1 when the type names
     * no category.
     */
    public int getCategoryType() {
        // indexOf compares with equals, so the result is the first matching position: if
        // "training" sat at index 3, the result would be 3. A type absent from the array gives -1.
        return Arrays.asList(Category.CATEGORY_KEY_NAMES).indexOf(type);
    }

}
