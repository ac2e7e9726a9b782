/*
 * Shows one selectable group icon, switching between a local camera image and a remote picture
 * loaded by URI. Each constructor inflates the layout into this view and binds its three images,
 * so setData and setAdapter can be called only after construction. setData keeps the bean it is
 * given, and getData returns that same bean. setAdapter only toggles the cover overlay.
 */
package com.lorsano.mworking.ldxt.model.smallexperience;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import mvp.model.bean.smallexperience.SmallExperienceGroupImgBean;

public class SmallExperienceChoseGroupIconItemView extends RelativeLayout {
    boolean adapter = false;
    SmallExperienceGroupImgBean res;
    Context mContext;

    @Bind(R.id.icon_iv)
    SimpleDraweeView icon_iv;
    @Bind(R.id.camera_iv)
    ImageView camera_iv;
    @Bind(R.id.cover_iv)
    ImageView cover_iv;

    public SmallExperienceChoseGroupIconItemView(Context context) {
        super(context);
        initialize(context);
    }

    public SmallExperienceChoseGroupIconItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public void initialize(Context context) {
        mContext = context;
        // With attachToRoot true, this RelativeLayout becomes the parent of the inflated views.
        // That has to happen before ButterKnife.bind, which looks the ids up inside this view.
        LayoutInflater.from(context).inflate(R.layout.wg_small_experience_chose_group_icon, this, true);
        ButterKnife.bind(this, this);
    }

    public void setAdapter(boolean adapter) {
        // The argument is not stored. True shows the cover image and false removes it from layout.
        if (adapter) {
            cover_iv.setVisibility(View.VISIBLE);
        } else {
            cover_iv.setVisibility(View.GONE);
        }
    }

    public void setData(SmallExperienceGroupImgBean res) {
        this.res = res;
        // A camera item shows a drawable resource padded by 40 pixels on every side and hides the
        // URI image. Other items do the reverse. Both branches set both visibilities, so a view
        // reused for the other kind shows only one image.
        if (res.isCamera()) {
            camera_iv.setImageResource(res.getResId());
            camera_iv.setPadding(40, 40, 40, 40);
            camera_iv.setVisibility(View.VISIBLE);
            icon_iv.setVisibility(View.GONE);
        } else {
            camera_iv.setVisibility(View.GONE);
            icon_iv.setVisibility(View.VISIBLE);
            icon_iv.setImageURI(res.getImg());
        }
    }

    public SmallExperienceGroupImgBean getData() {
        return res;
    }
}
