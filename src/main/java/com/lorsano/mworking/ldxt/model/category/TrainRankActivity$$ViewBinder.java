/*
 * Binds the rank screen's six display views and its close label from the activity layout. Each is
 * a required view that fails with the quoted field description if it is missing or has the wrong
 * type. The close label also gets a listener that forwards its click to the activity's
 * onViewClicked. unbind nulls all seven references so the binder no longer holds the views.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorsano.mworking.ldxt.R;

public class TrainRankActivity$$ViewBinder<T extends TrainRankActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_sdv, "field 'headSdv'");
        target.headSdv = finder.castView(view, R.id.head_sdv, "field 'headSdv'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.info_tv, "field 'infoTv'");
        target.infoTv = finder.castView(view, R.id.info_tv, "field 'infoTv'");
        view = finder.findRequiredView(source, R.id.rank_tv, "field 'rankTv'");
        target.rankTv = finder.castView(view, R.id.rank_tv, "field 'rankTv'");
        view = finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
        target.totalTv = finder.castView(view, R.id.total_tv, "field 'totalTv'");
        view = finder.findRequiredView(source, R.id.content_xrv, "field 'mXRecyclerView'");
        target.mXRecyclerView = finder.castView(view, R.id.content_xrv, "field 'mXRecyclerView'");
        // The description names both the field and the method because this single lookup serves
        // the field assignment and the click binding below.
        view = finder.findRequiredView(source, R.id.close_tv, "field 'closeTv' and method 'onViewClicked'");
        target.closeTv = finder.castView(view, R.id.close_tv, "field 'closeTv'");
        // A debouncing listener ignores taps that follow each other too quickly, so a fast double
        // tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.headSdv = null;
        target.nameTv = null;
        target.infoTv = null;
        target.rankTv = null;
        target.totalTv = null;
        target.mXRecyclerView = null;
        target.closeTv = null;
    }
}
