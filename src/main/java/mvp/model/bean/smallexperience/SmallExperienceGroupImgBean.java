/*
 * Describes one image slot by id, a resource id, an image String and a camera flag, all required
 * at construction because there is no empty constructor.
 */
package mvp.model.bean.smallexperience;

public class SmallExperienceGroupImgBean {
    /**
     * These fields are package-private, so classes in the same package can change them without
     * going through the setters.
     */
    int id;
    int resId;
    String img;
    boolean isCamera;

    public SmallExperienceGroupImgBean(int id, int resId, String img, boolean isCamera) {
        this.id = id;
        this.resId = resId;
        this.img = img;
        this.isCamera = isCamera;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isCamera() {
        return isCamera;
    }

    /**
     * The parameter is named camera, so the unqualified isCamera here is the field.
     */
    public void setCamera(boolean camera) {
        isCamera = camera;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
