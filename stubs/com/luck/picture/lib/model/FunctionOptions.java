/* Stand-in for the old PictureSelector's FunctionOptions (com.luck.picture.lib 1.x; not served). */
package com.luck.picture.lib.model;

/**
 * What the picker picks: the media type (1 images, 2 videos), how many, single (2) or multiple
 * (1) selection, and the crop (crop mode 11 is square). Camera, preview and number-badge options
 * belong to the picker's screens, which the stand-in does not have.
 */
public class FunctionOptions {
    int type = 1;
    int maxSelectNum = 9;
    int selectMode = 1;
    boolean enableCrop;
    int cropMode;

    /** Builds the options in a chain. */
    public static class Builder {
        private final FunctionOptions options = new FunctionOptions();

        public Builder setType(int type) {
            options.type = type;
            return this;
        }

        public Builder setMaxSelectNum(int maxSelectNum) {
            options.maxSelectNum = maxSelectNum;
            return this;
        }

        public Builder setSelectMode(int selectMode) {
            options.selectMode = selectMode;
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            options.enableCrop = enableCrop;
            return this;
        }

        public Builder setCropMode(int cropMode) {
            options.cropMode = cropMode;
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            return this;
        }

        public Builder setCheckNumMode(boolean checkNumMode) {
            return this;
        }

        public FunctionOptions create() {
            return options;
        }
    }
}
