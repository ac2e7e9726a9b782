/*
 * Holds an image string and a details string as a mutable pair that is set through the
 * two-argument constructor or the setters.
 */
package com.lorsano.mworking.ldxt.model.microclass.bean;

public class MicroClassImagesSelectWithTextBean {
    private String image;
    private String details;

    public MicroClassImagesSelectWithTextBean() {

    }

    public MicroClassImagesSelectWithTextBean(String image, String details) {
        this.image = image;
        this.details = details;
    }

    public String getDetails() {
        return details;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    @Override
    public String toString() {
        // The string lists details before image.
        return "MicroClassImagesSelectWithTextBean{" +
                ", details='" + details + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
