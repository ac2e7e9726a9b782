/*
 * Lists groups in a popup, showing them as the feed filter adapter does but starting with no row
 * selected.
 */
package com.lorsano.mworking.ldxt.model.smallexperience.popup;

import android.content.Context;

import com.lorsano.mworking.ldxt.model.smallexperience.adapter.SmallExperienceFilterAdapter;

import java.util.List;

import mvp.model.bean.smallexperience.SmallExperienceGroupBean;

/**
 * The groups offered when submitting a small experience, named as in the feed filter, with none
 * marked.
 */
public class SmallExperienceSubmitPopupAdapter extends SmallExperienceFilterAdapter {

    public SmallExperienceSubmitPopupAdapter(Context context, List<SmallExperienceGroupBean> list) {
        super(context, list);
        // No row has position -1, so the popup opens with nothing marked selected.
        setSelectedPosition(-1);
    }
}
