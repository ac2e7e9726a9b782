/*
 * User view that shows user details and a head image taken from an avatar string or a Bitmap.
 */
package com.lorsano.mworking.ldxt.view;

import android.graphics.Bitmap;

import mvp.model.bean.user.UserDetail;

public interface VUserC extends VBaseView {
    void setData(UserDetail detail);

    void takeImage();

    void setHeadImage(String avatar);

    void setHeadImage(Bitmap bitmap);
}
