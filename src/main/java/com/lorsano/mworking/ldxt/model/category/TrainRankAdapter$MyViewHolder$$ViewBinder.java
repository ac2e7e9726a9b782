/*
 * Looks up the five required views of one rank row by resource id and assigns them to the holder's
 * fields, failing with the quoted field description if any is missing or has the wrong type.
 * unbind nulls all five so a released holder no longer holds the row views.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;

public class TrainRankAdapter$MyViewHolder$$ViewBinder<T extends TrainRankAdapter.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local variable is reused for every lookup because each found view is only needed
        // until it is cast into its field.
        view = finder.findRequiredView(source, R.id.position_tv, "field 'positionTv'");
        target.positionTv = finder.castView(view, R.id.position_tv, "field 'positionTv'");
        view = finder.findRequiredView(source, R.id.head_sdv, "field 'headSdv'");
        target.headSdv = finder.castView(view, R.id.head_sdv, "field 'headSdv'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.count_tv, "field 'countTv'");
        target.countTv = finder.castView(view, R.id.count_tv, "field 'countTv'");
        view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
        target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    }

    @Override
    public void unbind(T target) {
        target.positionTv = null;
        target.headSdv = null;
        target.nameTv = null;
        target.countTv = null;
        target.timeTv = null;
    }
}
