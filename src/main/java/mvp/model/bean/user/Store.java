/*
 * Describes one favorite item, and its two static helpers convert numbers without an instance:
 * store type to category number, and category number to the server's category name.
 */
package mvp.model.bean.user;

import mvp.model.bean.category.Category;
import mvp.model.bean.chatter.Chatter;

/**
 * 收藏项。type 为收藏类别：1-通告 2-课程 3-考试 4-任务 5-求助 7-职言 9-货架 10-入职 11-计划
 * 12-调研 13-直播。
 */
public class Store {

    private int type;
    private String sid;
    private String subject;
    private Chatter chatter;

    /**
     * The server name of a category number, as StoreU sends it, e.g. 1 gives "training".
     */
    public static String getStoreStringFromCategory(int categoryType) {
        // categoryType must be a valid index of Category.CATEGORY_KEY_NAMES; any other value
        // throws ArrayIndexOutOfBoundsException.
        return Category.CATEGORY_KEY_NAMES[categoryType];
    }

    /**
     * Maps a resource store type to the category number CategoryIntentFactory.getIntent takes:
     * 1-4 become 0-3 and 9-13 become 4-8. Other types give -1.
     */
    public static int getCategoryTypeFromStore(int storeType) {
        // A -1 result means no category matches; 0, negatives and the types 5 to 8, including help
        // (5) and type 7 from the class comment, all end there.
        if (storeType >= 1 && storeType <= 4) {
            return storeType - 1;
        } else if (storeType >= 9 && storeType <= 13) {
            return storeType - 5;
        }
        return -1;
    }

    public int getType() {
        return type;
    }

    public String getSid() {
        return sid;
    }

    public String getSubject() {
        return subject;
    }

    public Chatter getChatter() {
        return chatter;
    }

}
