/*
 * Carries an impression tag between Android components as a Parcelable; writeToParcel and the
 * Parcel constructor mirror each other field by field, and the nested user list is written and
 * read through this same CREATOR, so every nested tag passes through the same code.
 */
package mvp.model.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 印象标签。user 为给出该标签的同事（同样以 TagBean 表示，取 name、dpt、img、anonymous）。
 */
public class TagBean implements Parcelable {

    private String id;
    private String name;
    /**
     * 被标记次数
     */
    private int num;
    /**
     * 1-我已赞同
     */
    private int agree;
    /**
     * 1-匿名
     */
    private int anonymous;
    private String dpt;
    private String img;
    /**
     * 1-本人已看过
     */
    private int seen;
    private List<TagBean> user;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must go at the same
     * position in both methods, or every later value is read from the wrong slot.
     */
    protected TagBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        num = in.readInt();
        agree = in.readInt();
        anonymous = in.readInt();
        dpt = in.readString();
        img = in.readString();
        seen = in.readInt();
        // A list written as null comes back as null, and each nested TagBean is rebuilt by this
        // same constructor.
        user = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<TagBean> CREATOR = new Creator<TagBean>() {
        @Override
        public TagBean createFromParcel(Parcel in) {
            return new TagBean(in);
        }

        @Override
        public TagBean[] newArray(int size) {
            return new TagBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(num);
        dest.writeInt(agree);
        dest.writeInt(anonymous);
        dest.writeString(dpt);
        dest.writeString(img);
        dest.writeInt(seen);
        dest.writeTypedList(user);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getAgree() {
        return agree;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public String getDpt() {
        return dpt;
    }

    public String getImg() {
        return img;
    }

    public int getSeen() {
        return seen;
    }

    public List<TagBean> getUser() {
        return user;
    }

}
