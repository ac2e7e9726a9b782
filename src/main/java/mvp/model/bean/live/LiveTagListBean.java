/*
 * Stores a tag as an int id and a String name, built either empty or from both values.
 */
package mvp.model.bean.live;

public class LiveTagListBean {

    private int id;
    private String tag_name;

    public LiveTagListBean() {
    }

    public LiveTagListBean(int id, String tag_name) {
        this.id = id;
        this.tag_name = tag_name;
    }

    /**
     * The accessor names differ from the fields: getTag and setTag work on id, and getName and
     * setName work on tag_name.
     */
    public int getTag() {
        return id;
    }

    public void setTag(int id) {
        this.id = id;
    }

    public String getName() {
        return tag_name;
    }

    public void setName(String tag_name) {
        this.tag_name = tag_name;
    }
}
