/*
 * Shows groups as avatar rows: the group image, the group name and the member count formatted by
 * member_num.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorsano.mworking.ldxt.R;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceGroupBean;

/**
 * My groups, created or joined: icon, name and member count.
 */
public class SmallExperienceGroupAdapter extends SmallExperienceAvatarRowAdapter<SmallExperienceGroupBean> {

    public SmallExperienceGroupAdapter(Context context, List<SmallExperienceGroupBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(SmallExperienceGroupBean group, SimpleDraweeView icon, TextView name, TextView info) {
        icon.setImageURI(group.getImg());
        name.setText(group.getName());
        // The member count is turned into a String before formatting, so member_num receives text
        // rather than a number.
        info.setText(mContext.getString(R.string.member_num, String.valueOf(group.getMember_num())));
    }
}
