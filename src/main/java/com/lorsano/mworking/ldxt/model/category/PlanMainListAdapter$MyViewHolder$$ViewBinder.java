/*
 * Binds the views of one plan list row into a PlanMainListAdapter.MyViewHolder. bind finds each
 * required id in the row view, casts it to the holder's field type and stores it. unbind sets the
 * same nine fields back to null. No click listeners are attached here.
 */
package com.lorsano.mworking.ldxt.model.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.mworking.ldxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

import library.widget.SectorProgressView;

public class PlanMainListAdapter$MyViewHolder$$ViewBinder<T extends PlanMainListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if an id is missing from the row layout, and the quoted text names
     * the field. castView fails in the same way if the view is not of the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
        // No cast here, because the holder declares topView as a plain View.
        target.topView = view;
        view = finder.findRequiredView(source, R.id.iv_adapter_training_item_logo, "field 'logoImageView'");
        target.logoImageView = finder.castView(view, R.id.iv_adapter_training_item_logo, "field 'logoImageView'");
        view = finder.findRequiredView(source, R.id.mask, "field 'maskImageView'");
        target.maskImageView = finder.castView(view, R.id.mask, "field 'maskImageView'");
        view = finder.findRequiredView(source, R.id.info_tv, "field 'infoTv'");
        target.infoTv = finder.castView(view, R.id.info_tv, "field 'infoTv'");
        view = finder.findRequiredView(source, R.id.progress_spv, "field 'progressSpv'");
        target.progressSpv = finder.castView(view, R.id.progress_spv, "field 'progressSpv'");
        view = finder.findRequiredView(source, R.id.progress_tv, "field 'progressTv'");
        target.progressTv = finder.castView(view, R.id.progress_tv, "field 'progressTv'");
        view = finder.findRequiredView(source, R.id.subject_tv, "field 'subjectTextView'");
        target.subjectTextView = finder.castView(view, R.id.subject_tv, "field 'subjectTextView'");
        view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
        target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
        view = finder.findRequiredView(source, R.id.top_iv, "field 'topImageView'");
        target.topImageView = finder.castView(view, R.id.top_iv, "field 'topImageView'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, and in the same order.
        target.topView = null;
        target.logoImageView = null;
        target.maskImageView = null;
        target.infoTv = null;
        target.progressSpv = null;
        target.progressTv = null;
        target.subjectTextView = null;
        target.statusTv = null;
        target.topImageView = null;
    }
}
