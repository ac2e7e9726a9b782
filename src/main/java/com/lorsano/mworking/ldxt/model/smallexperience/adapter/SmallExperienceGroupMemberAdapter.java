/*
 * Shows a group's members in exactly the same rows as SmallExperienceUserListAdapter, because it
 * overrides nothing.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.content.Context;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceItemUserBean;

/**
 * The members of a small-experience group, shown like the users who liked one.
 */
public class SmallExperienceGroupMemberAdapter extends SmallExperienceUserListAdapter {

    public SmallExperienceGroupMemberAdapter(Context context, List<SmallExperienceItemUserBean> list) {
        super(context, list);
    }
}
