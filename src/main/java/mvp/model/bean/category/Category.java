/*
 * Base of the resource list rows. Gson fills the shared fields by their serialized names, and
 * CategoryWrapper.getCategoryList sets categoryType on each row after parsing. Getters hand values
 * out unchanged except the timestamp, which they turn from seconds into milliseconds.
 */
package mvp.model.bean.category;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.lorsano.mworking.ldxt.R;

/**
 * 资源列表项的公共部分；具体类别见 Train、Plan、Live、Exam、Survey。
 */
public abstract class Category {

    /**
     * 类别的服务器名称，下标即类别编号：0-通告 1-课程 2-考试 3-任务 4-货架 5-入职 6-计划 7-调研 8-直播
     */
    public static final String[] CATEGORY_KEY_NAMES = {"notice", "training", "exam", "task", "shelf", "entry", "plan", "survey", "live"};

    @SerializedName("rid")
    String rid;

    @SerializedName("subject")
    String subject;

    @SerializedName("url")
    String url;

    @SerializedName("img")
    String img;

    /**
     * 发布时间，单位秒
     */
    @SerializedName("ts")
    long time;

    @SerializedName("unread")
    boolean unread;

    @SerializedName("top")
    boolean top;

    /**
     * Set by CategoryWrapper.getCategoryList from the type the list was asked for.
     */
    transient int categoryType;

    /**
     * The display name of a category number, from R.array.category_names; a number outside the
     * list gives an empty name.
     */
    public static String getCategoryName(Context context, int categoryType) {
        String[] names = context.getResources().getStringArray(R.array.category_names);
        return categoryType >= 0 && categoryType < names.length ? names[categoryType] : "";
    }

    public String getRid() {
        return rid;
    }

    public String getSubject() {
        return subject;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    /**
     * @return 毫秒
     */
    public long getTime() {
        // Seconds to milliseconds: a ts of 90 becomes 90000.
        return time * 1000L;
    }

    public boolean isUnread() {
        return unread;
    }

    public boolean isTop() {
        return top;
    }

    /**
     * Stays 0 until getCategoryList sets it, because Gson skips transient fields when parsing.
     */
    public int getCategoryType() {
        return categoryType;
    }

    /**
     * Takes over what the detail screen changed; an opened item is no longer unread.
     */
    public void updateData(CategoryDetail categoryDetail) {
        // The detail itself is never read; only the unread flag changes, whatever is passed, null
        // included.
        unread = false;
    }

}
