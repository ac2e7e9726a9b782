/*
 * Builds admiration rows in the shared avatar-row layout: the giver's avatar, a line naming the
 * giver and the credit amount, and the experience's title with the time it was given.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.adapter;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorsano.mworking.ldxt.R;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceAdmireListBean;

/**
 * Admirations received: who gave how many credits, for which small experience and when.
 */
public class SmallExperienceAdmireListAdapter extends SmallExperienceAvatarRowAdapter<SmallExperienceAdmireListBean> {

    public SmallExperienceAdmireListAdapter(Context context, List<SmallExperienceAdmireListBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(SmallExperienceAdmireListBean admire, SimpleDraweeView icon, TextView name, TextView info) {
        icon.setImageURI(admire.getUser().getAvator());
        // Fills the admire_credit format with the giver's name, then the credit.
        name.setText(mContext.getString(R.string.admire_credit, admire.getUser().getName(), admire.getCredit()));
        // The title and timestamp are separated by two spaces.
        info.setText(admire.getTitle() + "  " + admire.getCreate_ts());
    }
}
