/* Stand-in for the old PictureSelector's LocalMedia (its uCrop fork, com.yalantis.ucrop.entity; not served). */
package com.yalantis.ucrop.entity;

/**
 * A picked media file and, when it was cropped, the cropped copy.
 */
public class LocalMedia {
    private final String path;
    private String cutPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }
}
