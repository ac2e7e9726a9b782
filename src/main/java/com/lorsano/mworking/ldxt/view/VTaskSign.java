/*
 * Category view for signing a task, with image capture, location, a signed image and a status.
 */
package com.lorsano.mworking.ldxt.view;

import android.graphics.Bitmap;

import com.baidu.location.BDLocation;

public interface VTaskSign extends VCategoryBase {
    /**
     * setStatus takes one of these three values.
     */
    int STATUS_UNSIGN = 0;
    int STATUS_SIGN = 1;
    int STATUS_OFFLINE = 2;

    void takeImage();

    void setLocation(BDLocation location);

    void setSignedImage(Bitmap bitmap);

    void setStatus(int status);

    void toggle();
}
