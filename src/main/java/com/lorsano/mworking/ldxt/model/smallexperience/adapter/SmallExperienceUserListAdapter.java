/*
 * Shows users as avatar rows with avatar, name and department. SmallExperienceGroupMemberAdapter
 * reuses it unchanged.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceItemUserBean;

/**
 * Users who liked or collected a small experience: avatar, name and department.
 */
public class SmallExperienceUserListAdapter extends SmallExperienceAvatarRowAdapter<SmallExperienceItemUserBean> {

    public SmallExperienceUserListAdapter(Context context, List<SmallExperienceItemUserBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(SmallExperienceItemUserBean user, SimpleDraweeView icon, TextView name, TextView info) {
        icon.setImageURI(user.getAvator());
        name.setText(user.getName());
        // The detail line holds only the department text.
        info.setText(user.getDpt());
    }
}
