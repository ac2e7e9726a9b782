/*
 * One node of a category tree, filled by Gson and passed between screens as a Parcelable. The
 * parcel constructor reads fields in the same order that writeToParcel writes them, and the son
 * children go through CREATOR recursively. clone copies the whole subtree.
 */
package mvp.model.bean.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类（目录、标签）树的一个节点
 */
public class Classification implements Parcelable, Cloneable {

    @SerializedName("name")
    String name;

    /**
     * 分类下的资源数
     */
    @SerializedName("nums")
    int nums;

    /**
     * 排序权重，大的在前
     */
    @SerializedName("priority")
    int priority;

    /**
     * 分类编号，作为列表请求的 tag
     */
    @SerializedName("tag")
    int tag;

    @SerializedName("son")
    List<Classification> son;

    public Classification() {
    }

    /**
     * The order must match writeToParcel exactly (name, nums, priority, tag, son), or every later
     * field is read from the wrong position in the parcel.
     */
    protected Classification(Parcel in) {
        name = in.readString();
        nums = in.readInt();
        priority = in.readInt();
        tag = in.readInt();
        // Each child is rebuilt with the same CREATOR, so the whole subtree is restored; a null
        // list written by writeTypedList is read back as null.
        son = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<Classification> CREATOR = new Creator<Classification>() {
        @Override
        public Classification createFromParcel(Parcel in) {
            return new Classification(in);
        }

        @Override
        public Classification[] newArray(int size) {
            return new Classification[size];
        }
    };

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(nums);
        dest.writeInt(priority);
        dest.writeInt(tag);
        dest.writeTypedList(son);
    }

    /**
     * A copy whose son list is a new list of copies, so the copy's tree can be changed without
     * touching the original.
     */
    @Override
    public Classification clone() {
        try {
            // super.clone copies fields shallowly, so without the loop below the copy and the
            // original would share one son list.
            Classification copy = (Classification) super.clone();
            if (son != null) {
                copy.son = new ArrayList<>();
                for (Classification item : son) {
                    copy.son.add(item.clone());
                }
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    public boolean hasSon() {
        // An empty son list counts as a leaf, the same as null.
        return son != null && son.size() > 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public List<Classification> getSon() {
        return son;
    }

    public void setSon(List<Classification> son) {
        this.son = son;
    }

}
